/*
 * Tests a local payment HTTP service from one screen: it builds /invoicestatus and /qr URLs from
 * the IP, port, amount and invoice fields, fetches them with OkHttp on the IO dispatcher, parses
 * the JSON with Gson and shows badges, a ZXing QR bitmap and a log list that puts the newest line
 * first. Every request runs in activityScope on Main, so code after each withContext can touch
 * views directly. Auto-poll is a loop in pollJob that fires checkInvoiceStatus every 3 seconds.
 * Replies to that loop stop it on a terminal status or an error, checked by comparing job
 * identity. onDestroy cancels the scope and shuts down OkHttp's executor.
 */
package com.mellatix.auisytester

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.mellatix.auisytester.databinding.ActivityMainBinding
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use; every view read and write in this class goes
     * through it.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * The running auto-poll loop, or null when none runs; checkInvoiceStatus compares its identity
     * to decide whether a reply may stop polling.
     */
    private var pollJob: Job? = null

    /**
     * One client is shared by all calls, so a single request can wait up to 10s to connect and 15s
     * to read before runCatching sees a failure.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    val gson = Gson()

    /**
     * Main dispatcher lets each launch update views after its withContext. SupervisorJob keeps one
     * failed child from cancelling the scope or its other children.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Set once at construction and replaced on every Generate QR tap that passes validation.
     */
    private var currentInvoiceId: String = makeInvoiceId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvQrInvoiceId.text = currentInvoiceId

        setupClickListeners()

        addLog("App started. Ready to test APIs.", LogType.INFO)
    }

    override fun onDestroy() {
        super.onDestroy()
        // pollJob is launched in activityScope, so the next line would cancel it too. After
        // cancellation, a pending withContext throws when it resumes, so no view update runs on a
        // destroyed activity.
        pollJob?.cancel()
        activityScope.cancel()
        okHttpClient.dispatcher.executorService.shutdown()
    }

    private fun setupClickListeners() {

        // Each handler validates its fields first; return@setOnClickListener leaves only the
        // lambda, so no request is made.
        binding.btnTestConnection.setOnClickListener {
            val ip   = binding.etIp.text.toString().trim()
            val port = binding.etPort.text.toString().trim()
            if (ip.isEmpty() || port.isEmpty()) {
                showToastLog("IP or Port is empty", LogType.ERROR)
                return@setOnClickListener
            }
            testConnection(ip, port)
        }

        binding.btnGenerateQr.setOnClickListener {
            val ip       = binding.etIp.text.toString().trim()
            val port     = binding.etPort.text.toString().trim()
            val amount   = binding.etAmount.text.toString().trim()
            if (ip.isEmpty() || port.isEmpty()) {
                showToastLog("IP or Port is empty", LogType.ERROR)
                return@setOnClickListener
            }
            if (amount.isEmpty()) {
                showToastLog("Amount is empty", LogType.ERROR)
                return@setOnClickListener
            }
            // A fresh id is made before the request, so the label changes even if the QR call then
            // fails.
            currentInvoiceId = makeInvoiceId()
            binding.tvQrInvoiceId.text = currentInvoiceId
            generateQr(ip, port, amount, currentInvoiceId)
        }

        binding.btnCheckStatus.setOnClickListener {
            val ip        = binding.etIp.text.toString().trim()
            val port      = binding.etPort.text.toString().trim()
            val invoiceId = binding.etStatusInvoiceId.text.toString().trim()
            if (ip.isEmpty() || port.isEmpty()) {
                showToastLog("IP or Port is empty", LogType.ERROR)
                return@setOnClickListener
            }
            if (invoiceId.isEmpty()) {
                showToastLog("Invoice ID is empty", LogType.ERROR)
                return@setOnClickListener
            }
            checkInvoiceStatus(ip, port, invoiceId, silent = false)
        }

        binding.toggleAutoPoll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val ip        = binding.etIp.text.toString().trim()
                val port      = binding.etPort.text.toString().trim()
                val invoiceId = binding.etStatusInvoiceId.text.toString().trim()
                if (ip.isEmpty() || port.isEmpty() || invoiceId.isEmpty()) {
                    showToastLog("Fill IP, Port and Invoice ID before polling", LogType.ERROR)
                    // Unchecking fires this listener again with false, which runs stopAutoPoll
                    // while no poll was started.
                    binding.toggleAutoPoll.isChecked = false
                    return@setOnCheckedChangeListener
                }
                startAutoPoll(ip, port, invoiceId)
            } else {
                stopAutoPoll()
            }
        }

        binding.btnClearLog.setOnClickListener {
            binding.logContainer.removeAllViews()
        }
    }

    // ── Test Connection ───────────────────────────────────────────────────────

    private fun testConnection(ip: String, port: String) {
        binding.tvConnectionStatus.visibility = View.VISIBLE
        binding.tvConnectionStatus.text = "Testing…"
        binding.tvConnectionStatus.setTextColor(Color.parseColor("#888888"))
        binding.btnTestConnection.isEnabled = false

        // callApi returns the body without checking the HTTP status. Any completed response, even
        // a 404, therefore counts as connected, and only exceptions such as refused connections or
        // timeouts show failure.
        val url = "http://$ip:$port/invoicestatus?invoiceid=test"
        addLog("TEST CONNECTION → $url", LogType.INFO)

        activityScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { callApi(url) } }
            // Re-enabled before branching, so both outcomes free the button.
            binding.btnTestConnection.isEnabled = true
            if (result.isSuccess) {
                binding.tvConnectionStatus.text = "Connected  ✓"
                binding.tvConnectionStatus.setTextColor(Color.parseColor("#2ECC71"))
                addLog("Connection OK to $ip:$port", LogType.OK)
            } else {
                binding.tvConnectionStatus.text = "Connection Failed  ✗"
                binding.tvConnectionStatus.setTextColor(Color.parseColor("#E74C3C"))
                addLog("Connection FAILED: ${result.exceptionOrNull()?.message}", LogType.ERROR)
            }
        }
    }

    // ── Generate QR ───────────────────────────────────────────────────────────

    private fun generateQr(ip: String, port: String, amount: String, invoiceId: String) {
        binding.btnGenerateQr.isEnabled = false
        // Hidden while the request runs and shown again only at the end of the try. A network
        // error or parse error leaves it hidden.
        binding.layoutQrResult.visibility = View.GONE

        val url = "http://$ip:$port/qr?amount=$amount&invoiceid=$invoiceId"
        addLog("GENERATE QR → $url", LogType.INFO)

        activityScope.launch {
            val rawResult = withContext(Dispatchers.IO) { runCatching { callApi(url) } }
            binding.btnGenerateQr.isEnabled = true

            if (rawResult.isFailure) {
                addLog("QR API error: ${rawResult.exceptionOrNull()?.message}", LogType.ERROR)
                return@launch
            }

            val raw = rawResult.getOrDefault("")
            addLog("QR response: $raw", LogType.OK)

            try {
                // An empty body makes Gson return null, and the field access below then throws
                // into the catch. A WriterException from QR encoding is caught there too.
                val resp = gson.fromJson(raw, QrResponse::class.java)
                val isSuccess = resp.responseMsg.equals("success", ignoreCase = true)

                // The comparison ignores case, so "SUCCESS" passes; a success reply with an empty
                // qrString is still treated as failure.
                if (!isSuccess || resp.qrString.isEmpty()) {
                    binding.tvQrStatus.text = if (resp.errorMsg.isNotEmpty()) "FAILED: ${resp.errorMsg}" else "FAILED"
                    binding.tvQrStatus.background = coloredBadgeBg("#E74C3C")
                    binding.ivQrCode.setImageBitmap(null)
                    binding.tvUpiUrl.text = ""
                    addLog("QR FAILED: ${resp.errorMsg}", LogType.ERROR)
                } else {
                    // 250dp scaled by display density, e.g. 500px at density 2.0. Encoding runs on
                    // Default because it is CPU work, not I/O.
                    val sizePx = dpToPx(250)
                    val bitmap = withContext(Dispatchers.Default) {
                        generateQrBitmap(resp.qrString, sizePx)
                    }
                    binding.ivQrCode.setImageBitmap(bitmap)
                    binding.tvUpiUrl.text = resp.qrString

                    binding.tvQrStatus.text = "SUCCESS"
                    binding.tvQrStatus.background = coloredBadgeBg("#2ECC71")

                    // Pre-fill status invoice ID with current one
                    binding.etStatusInvoiceId.setText(invoiceId)
                    addLog("QR generated for ₹$amount | Invoice: $invoiceId | Order: ${resp.orderId}", LogType.OK)
                }
                binding.layoutQrResult.visibility = View.VISIBLE

            } catch (e: Exception) {
                addLog("QR parse error: ${e.message} | raw=$raw", LogType.ERROR)
            }
        }
    }

    // ── Check Invoice Status ──────────────────────────────────────────────────

    private fun checkInvoiceStatus(ip: String, port: String, invoiceId: String, silent: Boolean = false) {
        // Silent calls come from the poll loop; they skip button locking and request/response
        // logging so a tick every 3s does not flood the log, but errors are still logged.
        if (!silent) binding.btnCheckStatus.isEnabled = false

        val url = "http://$ip:$port/invoicestatus?invoiceid=$invoiceId"
        if (!silent) addLog("CHECK STATUS → $url", LogType.INFO)
        // Only a reply to the running poll's own request may stop that poll.
        val poll = if (silent) pollJob else null

        // Not awaited: the caller returns at once, and the request belongs to activityScope, not
        // to pollJob.
        activityScope.launch {
            val rawResult = withContext(Dispatchers.IO) { runCatching { callApi(url) } }
            if (!silent) binding.btnCheckStatus.isEnabled = true

            if (rawResult.isFailure) {
                addLog("Status API error: ${rawResult.exceptionOrNull()?.message}", LogType.ERROR)
                // A manual check has poll == null, so this passes only when pollJob is also null.
                // isAutoPollRunning() is then false, so a manual check's error never stops a
                // running poll.
                if (poll === pollJob && isAutoPollRunning()) stopAutoPoll()
                return@launch
            }

            val raw = rawResult.getOrDefault("")
            if (!silent) addLog("Status response: $raw", LogType.OK)

            try {
                val resp = gson.fromJson(raw, InvoiceStatusResponse::class.java)
                // Runs for silent and manual replies alike, so each poll tick refreshes the badge
                // and details.
                updateStatusUI(resp)

                // Stop auto-poll if status is terminal
                val isSuccess = resp.responseMsg.equals("success", ignoreCase = true)
                val isFailed  = resp.responseMsg.equals("failed", ignoreCase = true)
                        || resp.errorMsg.isNotEmpty()

                if (poll === pollJob && isAutoPollRunning() && (isSuccess || isFailed)) {
                    addLog("Auto poll stopped: terminal status '${resp.responseMsg}'", LogType.INFO)
                    stopAutoPoll()
                }
            } catch (e: Exception) {
                addLog("Status parse error: ${e.message} | raw=$raw", LogType.ERROR)
                if (poll === pollJob && isAutoPollRunning()) stopAutoPoll()
            }
        }
    }

    private fun updateStatusUI(resp: InvoiceStatusResponse) {
        binding.layoutStatusResult.visibility = View.VISIBLE

        // Success is tested first, so a "success" reply that also carries an errorMsg shows
        // SUCCESS.
        val isSuccess = resp.responseMsg.equals("success", ignoreCase = true)
        val isFailed  = resp.responseMsg.equals("failed", ignoreCase = true)
                || resp.errorMsg.isNotEmpty()

        when {
            isSuccess -> {
                binding.tvStatusBadge.text = "SUCCESS"
                binding.tvStatusBadge.background = coloredBadgeBg("#2ECC71")
            }
            isFailed -> {
                binding.tvStatusBadge.text = "FAILED"
                binding.tvStatusBadge.background = coloredBadgeBg("#E74C3C")
            }
            else -> {
                binding.tvStatusBadge.text = "PENDING"
                binding.tvStatusBadge.background = coloredBadgeBg("#F1C40F")
            }
        }

        // Show details if any field present
        val hasDetails = resp.bankRrn.isNotEmpty() || resp.payerVpa.isNotEmpty()
                || resp.payerName.isNotEmpty() || resp.transactionComDate.isNotEmpty()

        // Once any field is present, each empty one shows a dash instead of a blank.
        if (hasDetails) {
            binding.tvBankRrn.text = resp.bankRrn.ifEmpty { "—" }
            binding.tvPayerVpa.text = resp.payerVpa.ifEmpty { "—" }
            binding.tvPayerName.text = resp.payerName.ifEmpty { "—" }
            binding.tvTxnDate.text = resp.transactionComDate.ifEmpty { "—" }
            binding.layoutStatusDetails.visibility = View.VISIBLE
        } else {
            binding.layoutStatusDetails.visibility = View.GONE
        }
    }

    // ── Auto Poll ─────────────────────────────────────────────────────────────

    private fun startAutoPoll(ip: String, port: String, invoiceId: String) {
        // Cancels any earlier loop so only one pollJob exists; replies to the old loop then fail
        // the identity check.
        pollJob?.cancel()
        addLog("Auto poll started for invoice $invoiceId (every 3s)", LogType.INFO)
        pollJob = activityScope.launch {
            // The interval is fixed at 3s whatever the response time. With a 15s read timeout,
            // several requests can be in flight, and they keep running after pollJob is cancelled
            // because they are not its children.
            while (isActive) {
                checkInvoiceStatus(ip, port, invoiceId, silent = true)
                delay(3000)
            }
        }
    }

    private fun stopAutoPoll() {
        pollJob?.cancel()
        pollJob = null
        // Unchecking fires the toggle listener, which calls this method again. The second call
        // finds pollJob null and the toggle already off, so it ends there.
        if (binding.toggleAutoPoll.isChecked)
            binding.toggleAutoPoll.isChecked = false
    }

    private fun isAutoPollRunning(): Boolean = pollJob?.isActive == true

    // ── Helpers ───────────────────────────────────────────────────────────────

    fun makeInvoiceId(): String {
        // Keeps the last 10 digits of epoch milliseconds, e.g. 1700000000123 gives "0000000123".
        // Taps in the same millisecond give equal ids, and values wrap every 10^10 ms, about 115.7
        // days.
        return System.currentTimeMillis().toString().takeLast(10)
    }

    /**
     * Blocking execute() despite suspend, so every caller wraps it in withContext(Dispatchers.IO).
     * The response is closed by use, and a null body becomes "".
     */
    suspend fun callApi(url: String): String {
        val req = Request.Builder().url(url).build()
        return okHttpClient.newCall(req).execute().use { it.body?.string() ?: "" }
    }

    fun generateQrBitmap(content: String, sizePx: Int): Bitmap {
        val hints = mapOf(EncodeHintType.MARGIN to 1)
        // MARGIN 1 asks for a one-module quiet zone, and the matrix is square at sizePx in both
        // dimensions.
        val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
        return BarcodeEncoder().createBitmap(bitMatrix)
    }

    /**
     * The float result is truncated toward zero by toInt().
     */
    private fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
    ).toInt()

    /**
     * Builds a new drawable per call, so badges share no mutable state; 20dp corners give a pill
     * shape.
     */
    private fun coloredBadgeBg(hexColor: String): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(hexColor))
            cornerRadius = dpToPx(20).toFloat()
        }
    }

    private fun showToastLog(message: String, type: LogType) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        addLog(message, type)
    }

    private fun addLog(message: String, type: LogType) {
        // Formatted per call in the device locale; the log keeps growing until Clear log removes
        // its views.
        val timestamp = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        val color = when (type) {
            LogType.OK    -> "#2ECC71"
            LogType.ERROR -> "#E74C3C"
            LogType.INFO  -> "#3498DB"
        }
        val prefix = when (type) {
            LogType.OK    -> "✓"
            LogType.ERROR -> "✗"
            LogType.INFO  -> "ℹ"
        }
        val tv = TextView(this).apply {
            text = "[$timestamp] $prefix $message"
            setTextColor(Color.parseColor(color))
            textSize = 11f
            typeface = android.graphics.Typeface.MONOSPACE
            setPadding(0, 2, 0, 2)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Index 0 puts the newest entry at the top. The scroll is posted so it runs after the new
        // view is laid out.
        binding.logContainer.addView(tv, 0)
        binding.logScrollView.post { binding.logScrollView.scrollTo(0, 0) }
    }
}
