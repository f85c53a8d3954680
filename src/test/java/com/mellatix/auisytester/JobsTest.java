package com.mellatix.auisytester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import com.mellatix.auisytester.databinding.ActivityMainBinding;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each job driven from the screen against a local server that the test controls. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

  private final MockWebServer server = new MockWebServer();
  private ActivityMainBinding binding;

  @Before
  public void launch() throws Exception {
    server.start();
    binding = Robolectric.buildActivity(MainActivity.class).setup().get().getBinding();
    binding.etIp.setText("127.0.0.1");
    binding.etPort.setText(String.valueOf(server.getPort()));
  }

  @After
  public void stopServer() throws Exception {
    server.shutdown();
  }

  private void reply(String json) {
    server.enqueue(new MockResponse().setBody(json));
  }

  /** Runs the paused main looper until the replies have landed on the screen. */
  private void awaitUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 1000; i++) {
      shadowOf(getMainLooper()).idle();
      if (done.getAsBoolean()) {
        return;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("timed out");
  }

  @Test
  public void testConnectionConnectsOnAnyReplyAndFailsWhenNothingListens() throws Exception {
    reply("{}");
    binding.btnTestConnection.performClick();
    awaitUntil(binding.btnTestConnection::isEnabled);
    assertEquals("Connected  ✓", binding.tvConnectionStatus.getText().toString());
    assertEquals("/invoicestatus?invoiceid=test", server.takeRequest().getPath());

    int closedPort;
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    binding.etPort.setText(String.valueOf(closedPort));
    binding.btnTestConnection.performClick();
    awaitUntil(binding.btnTestConnection::isEnabled);
    assertEquals("Connection Failed  ✗", binding.tvConnectionStatus.getText().toString());
  }

  @Test
  public void generateQrShowsCodeForNewInvoiceOrTheError() throws Exception {
    String oldInvoiceId = binding.tvQrInvoiceId.getText().toString();
    Thread.sleep(2);
    reply("{\"ResponseMsg\":\"Success\",\"QrString\":\"upi://pay?am=150\",\"OrderId\":\"ORD1\"}");
    binding.etAmount.setText("150");
    binding.btnGenerateQr.performClick();
    awaitUntil(() -> binding.tvQrStatus.length() > 0);

    String invoiceId = binding.tvQrInvoiceId.getText().toString();
    assertNotEquals(oldInvoiceId, invoiceId);
    assertEquals("/qr?amount=150&invoiceid=" + invoiceId, server.takeRequest().getPath());
    assertEquals("SUCCESS", binding.tvQrStatus.getText().toString());
    assertNotNull(((BitmapDrawable) binding.ivQrCode.getDrawable()).getBitmap());
    assertEquals("upi://pay?am=150", binding.tvUpiUrl.getText().toString());
    assertEquals(invoiceId, binding.etStatusInvoiceId.getText().toString());

    reply("{\"ResponseMsg\":\"Failed\",\"ErrorMsg\":\"Bad amount\"}");
    binding.btnGenerateQr.performClick();
    awaitUntil(() -> binding.tvQrStatus.getText().toString().startsWith("FAILED"));
    assertEquals("FAILED: Bad amount", binding.tvQrStatus.getText().toString());
  }

  @Test
  public void generateQrWithoutAmountSendsNothing() {
    binding.btnGenerateQr.performClick();
    assertEquals("Amount is empty", ShadowToast.getTextOfLatestToast());
    assertEquals(0, server.getRequestCount());
  }

  @Test
  public void checkStatusShowsBadgeAndPayerDetailsWhenGiven() throws Exception {
    reply("{\"ResponseMsg\":\"Success\",\"BankRRN\":\"123456789012\",\"PayerVPA\":\"payer@upi\","
        + "\"PayerName\":\"Asha\",\"TransactionComDate\":\"2026-12-15 10:00:00\"}");
    binding.etStatusInvoiceId.setText("0000000123");
    binding.btnCheckStatus.performClick();
    awaitUntil(binding.btnCheckStatus::isEnabled);
    assertEquals("/invoicestatus?invoiceid=0000000123", server.takeRequest().getPath());
    assertEquals("SUCCESS", binding.tvStatusBadge.getText().toString());
    assertEquals(View.VISIBLE, binding.layoutStatusDetails.getVisibility());
    assertEquals("123456789012", binding.tvBankRrn.getText().toString());
    assertEquals("payer@upi", binding.tvPayerVpa.getText().toString());
    assertEquals("Asha", binding.tvPayerName.getText().toString());
    assertEquals("2026-12-15 10:00:00", binding.tvTxnDate.getText().toString());

    reply("{\"ResponseMsg\":\"Pending\"}");
    binding.btnCheckStatus.performClick();
    awaitUntil(binding.btnCheckStatus::isEnabled);
    assertEquals("PENDING", binding.tvStatusBadge.getText().toString());
    assertEquals(View.GONE, binding.layoutStatusDetails.getVisibility());
  }

  @Test
  public void autoPollStopsByItselfOnTerminalStatus() throws Exception {
    reply("{\"ResponseMsg\":\"Pending\"}");
    reply("{\"ResponseMsg\":\"Success\"}");
    binding.etStatusInvoiceId.setText("0000000123");
    int logLines = binding.logContainer.getChildCount();
    binding.toggleAutoPoll.setChecked(true);
    awaitUntil(() -> binding.layoutStatusResult.getVisibility() == View.VISIBLE);
    assertEquals("PENDING", binding.tvStatusBadge.getText().toString());
    assertTrue(binding.toggleAutoPoll.isChecked());
    assertEquals(logLines + 1, binding.logContainer.getChildCount());

    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    awaitUntil(() -> !binding.toggleAutoPoll.isChecked());
    assertEquals("SUCCESS", binding.tvStatusBadge.getText().toString());

    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals(2, server.getRequestCount());
  }

  @Test
  public void autoPollKeepsWatchingItsInvoiceWhenAnotherIsCheckedByHand() throws Exception {
    reply("{\"ResponseMsg\":\"Pending\"}");
    reply("{\"ResponseMsg\":\"Success\"}");
    binding.etStatusInvoiceId.setText("0000000123");
    binding.toggleAutoPoll.setChecked(true);
    awaitUntil(() -> binding.layoutStatusResult.getVisibility() == View.VISIBLE);

    binding.etStatusInvoiceId.setText("0000000999");
    binding.btnCheckStatus.performClick();
    awaitUntil(binding.btnCheckStatus::isEnabled);
    assertEquals("SUCCESS", binding.tvStatusBadge.getText().toString());
    assertTrue(binding.toggleAutoPoll.isChecked());
  }

  @Test
  public void autoPollStopsOnNetworkError() throws Exception {
    binding.etStatusInvoiceId.setText("0000000123");
    server.shutdown();
    binding.toggleAutoPoll.setChecked(true);
    awaitUntil(() -> !binding.toggleAutoPoll.isChecked());
    String newest = ((TextView) binding.logContainer.getChildAt(0)).getText().toString();
    assertTrue(newest, newest.contains("Status API error"));
  }

  @Test
  public void autoPollWithEmptyFieldTurnsBackOff() {
    binding.toggleAutoPoll.setChecked(true);
    shadowOf(getMainLooper()).idle();
    assertEquals("Fill IP, Port and Invoice ID before polling", ShadowToast.getTextOfLatestToast());
    assertFalse(binding.toggleAutoPoll.isChecked());
    assertEquals(0, server.getRequestCount());
  }

  @Test
  public void clearLogRemovesEveryLine() {
    binding.btnClearLog.performClick();
    assertEquals(0, binding.logContainer.getChildCount());
  }
}
