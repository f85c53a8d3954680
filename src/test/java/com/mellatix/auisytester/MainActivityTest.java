package com.mellatix.auisytester;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.mellatix.auisytester.databinding.ActivityMainBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsFreshInvoiceIdAndReadyLog() {
    ActivityMainBinding binding =
        Robolectric.buildActivity(MainActivity.class).setup().get().getBinding();

    assertTrue(binding.tvQrInvoiceId.getText().toString().matches("\\d{10}"));
    String newest = ((TextView) binding.logContainer.getChildAt(0)).getText().toString();
    assertTrue(newest, newest.endsWith("App started. Ready to test APIs."));
  }
}
