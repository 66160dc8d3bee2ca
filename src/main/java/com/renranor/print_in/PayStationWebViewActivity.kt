/*
 * Shows a payment page in a full-screen WebView, watches each finished page for a completion URL,
 * and confirms the payment with a server call before returning a result to the caller. onCreate
 * reads the page URL and invoice from the intent, binds the views, configures the WebView, starts
 * an asynchronous Firestore read of the verify endpoint and key, and loads the page. Because that
 * read may finish after the page does, verification polls until both values exist. A finished page
 * goes through checkUrlAndVerify, which takes the invoice and transaction ID from query parameters
 * and hands them to verifyPaymentWithSupabase. That method posts them off the main thread and,
 * from the JSON reply, calls the success handler, the failure handler or showError. The flags
 * paymentCompleted, isVerifying and lastVerifiedUrl are shared by these steps and by the Retry and
 * back-button paths to suppress repeated or late verification.
 */
package com.renranor.print_in

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class PayStationWebViewActivity : AppCompatActivity() {
    
    private lateinit var toolbar: MaterialToolbar
    /**
     * Bound in initViews. It stays uninitialized when onCreate finishes early for a missing URL,
     * which is why onDestroy checks isInitialized.
     */
    lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var firestore: FirebaseFirestore
    
    private var paymentUrl: String? = null
    private var invoiceNumber: String? = null
    /**
     * Set by both the success and the failure handler. Once it is true, checkUrlAndVerify ignores
     * every later page.
     */
    private var paymentCompleted = false
    private var lastVerifiedUrl: String? = null
    /**
     * True from the moment the progress dialog is shown until the reply is handled. onBackPressed
     * also reads it to choose its prompt, and the Retry and Cancel buttons clear it.
     */
    var isVerifying = false
    /**
     * Kept so the coroutine, the error path and onDestroy can dismiss the same dialog.
     */
    private var verificationDialog: AlertDialog? = null
    
    // Supabase configuration (loaded from Firestore)
    private var supabaseVerifyUrl: String? = null
    /**
     * Both this and supabaseVerifyUrl must be non-empty before any request is sent.
     * verifyPaymentWithSupabase waits until they are.
     */
    private var supabaseAnonKey: String? = null
    
    companion object {
        const val TAG = "PayStationWebView"
        const val EXTRA_PAYMENT_URL = "payment_url"
        const val EXTRA_INVOICE_NUMBER = "invoice_number"
        /**
         * These are activity result codes passed to setResult. The caller compares them with the
         * code it receives, for example 200 for a confirmed payment.
         */
        const val RESULT_PAYMENT_COMPLETED = 200
        const val RESULT_PAYMENT_CANCELLED = 300
        const val RESULT_PAYMENT_FAILED = 400
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paystation_webview)
        
        // Enable fullscreen
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
        )
        
        // Get intent data
        paymentUrl = intent.getStringExtra(EXTRA_PAYMENT_URL)
        invoiceNumber = intent.getStringExtra(EXTRA_INVOICE_NUMBER)
        
        // A null or empty URL ends the activity before any view or Firestore instance is set up,
        // so webView and firestore stay uninitialized.
        if (paymentUrl.isNullOrEmpty()) {
            setResult(RESULT_PAYMENT_CANCELLED)
            finish()
            return
        }
        
        // Initialize Firestore
        firestore = FirebaseFirestore.getInstance()
        
        // initViews must run before setupWebView because it binds webView. The config read is
        // asynchronous, so the page loads while it is still pending.
        initViews()
        setupWebView()
        loadSupabaseConfig()
        loadPaymentPage()
    }
    
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        webView = findViewById(R.id.paymentWebView)
        progressBar = findViewById(R.id.progressBar)
        
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
    
    private fun loadSupabaseConfig() {
        // Reads one fixed document. Task listeners added without an executor run on the main
        // thread, so the fields are written there.
        firestore.collection("supabase_config")
            .document("default")
            .get()
            .addOnSuccessListener { doc ->
                if (doc != null && doc.exists()) {
                    // Missing fields leave the values null, so verification keeps retrying. A
                    // failed read is shown, and its Retry reads the config again.
                    supabaseAnonKey = doc.getString("paymentAnonKey")
                    supabaseVerifyUrl = doc.getString("verifyUrl")
                }
            }
            .addOnFailureListener { e ->
                showError("Failed to load payment configuration: ${e.message}")
            }
    }
    
    private fun setupWebView() {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(false)
        // With no cache, every visit fetches a fresh page. Mixed content is refused, so http
        // resources on an https page do not load.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every navigation itself, so each redirect
            // reaches onPageFinished and is checked for completion.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
            
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
            }
            
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                
                // Check URL for payment completion callback
                checkUrlAndVerify(url)
            }
            
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only hides the bar. A failed load never triggers verification, because that
                // happens only in onPageFinished.
                progressBar.visibility = View.GONE
            }
        }
        
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                progressBar.progress = newProgress
            }
        }
    }
    
    private fun loadPaymentPage() {
        progressBar.visibility = View.VISIBLE
        // The non-null assertion holds because onCreate returns before this call when the URL is
        // null or empty.
        webView.loadUrl(paymentUrl!!)
    }
    
    fun checkUrlAndVerify(url: String?) {
        // Once a payment is settled, or while a request is running, every page-finished event is
        // dropped.
        if (url.isNullOrEmpty() || paymentCompleted || isVerifying) {
            return
        }
        
        // Each completion URL is verified at most once while it stays stored here; Retry clears
        // it. Repeated page-finished events for the same URL are ignored.
        if (url == lastVerifiedUrl) {
            return
        }
        
        val isCompletionUrl = url.contains("success", ignoreCase = true) ||
                              url.contains("completed", ignoreCase = true)
        
        if (isCompletionUrl) {
            
            // Extract invoice number and transaction ID from URL
            val extractedInvoice = extractInvoiceFromUrl(url)
            val extractedTrxId = extractTransactionIdFromUrl(url)
            
            // lastVerifiedUrl is not set on this path or on the mismatch path below, so the same
            // URL is checked again on the next page-finished event or on Retry.
            if (extractedInvoice.isNullOrEmpty() || extractedTrxId.isNullOrEmpty()) {
                showError("Cannot verify payment - missing invoice number or transaction ID")
                return
            }
            
            // The callback must belong to the invoice this payment was started for
            val expectedInvoice = invoiceNumber
            // If the intent carried no invoice, any invoice is accepted. With an expected INV-1, a
            // callback that carries INV-2 is rejected.
            if (!expectedInvoice.isNullOrEmpty() && extractedInvoice != expectedInvoice) {
                showError("Cannot verify payment - invoice number mismatch")
                return
            }
            
            // The URL is stored before the request is sent, so repeated finish events for it are
            // skipped even while the request is still running.
            lastVerifiedUrl = url
            verifyPaymentWithSupabase(extractedInvoice, extractedTrxId)
        }
    }
    
    private fun extractInvoiceFromUrl(url: String): String? {
        return try {
            val uri = Uri.parse(url)
            // The first of the three parameter names that is present wins. The result is null when
            // none of them appears.
            uri.getQueryParameter("invoice_number")
                ?: uri.getQueryParameter("invoice")
                ?: uri.getQueryParameter("invoiceNumber")
        } catch (e: Exception) {
            null
        }
    }
    
    private fun extractTransactionIdFromUrl(url: String): String? {
        return try {
            val uri = Uri.parse(url)
            // Same lookup order as the invoice: trx_id first, then transaction_id, then
            // transactionId.
            uri.getQueryParameter("trx_id")
                ?: uri.getQueryParameter("transaction_id")
                ?: uri.getQueryParameter("transactionId")
        } catch (e: Exception) {
            null
        }
    }

    private fun handlePaymentSuccess(
        invoiceNumber: String,
        transactionId: String,
        paymentAmount: String,
        paymentMethod: String
    ) {
        // The reply arrives asynchronously, so the activity may already be closing by the time
        // this runs.
        if (isFinishing || isDestroyed) return
        // Mark payment as completed
        paymentCompleted = true
        isVerifying = false
        // Stop WebView and block any further navigation
        webView.stopLoading()
        // The replacement client returns true for every navigation, so the WebView cancels further
        // loads, and its onPageFinished no longer calls checkUrlAndVerify.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
        }

        // Return result
        val resultIntent = Intent().apply {
            putExtra(EXTRA_INVOICE_NUMBER, invoiceNumber)
            putExtra("transaction_id", transactionId)
            putExtra("payment_amount", paymentAmount)
            putExtra("payment_method", paymentMethod)
            putExtra("payment_status", "Success")
        }
        setResult(RESULT_PAYMENT_COMPLETED, resultIntent)
        finish()
    }

    private fun handlePaymentFailed(invoiceNumber: String) {
        if (isFinishing || isDestroyed) return
        // Stop WebView and block any further navigation
        webView.stopLoading()
        // Same navigation block as on success, so the page cannot start another check while the
        // dialog is open.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
        }
        paymentCompleted = true
        isVerifying = false

        // The dialog cannot be dismissed, and the failure result is set only when OK is pressed.
        MaterialAlertDialogBuilder(this)
            .setTitle("Payment Failed")
            .setMessage("Your payment could not be completed. Please try again.")
            .setPositiveButton("OK") { _, _ ->
                val resultIntent = Intent().apply {
                    putExtra(EXTRA_INVOICE_NUMBER, invoiceNumber)
                    putExtra("payment_status", "Failed")
                }
                setResult(RESULT_PAYMENT_FAILED, resultIntent)
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun verifyPaymentWithSupabase(invoiceNumber: String, urlTrxId: String) {
        // Repeated calls while a request is running are ignored.
        if (isVerifying) return
        if (isFinishing || isDestroyed) return

        // Config not loaded yet: retry shortly
        if (supabaseAnonKey.isNullOrEmpty() || supabaseVerifyUrl.isNullOrEmpty()) {
            // Polls once a second on the main looper. The config values arrive through
            // loadSupabaseConfig's success listener.
            Handler(Looper.getMainLooper()).postDelayed({
                verifyPaymentWithSupabase(invoiceNumber, urlTrxId)
            }, 1000)
            return
        }

        // Set before the dialog is shown and the coroutine starts, so a second call made meanwhile
        // returns at the check above.
        isVerifying = true

        val progressDialog = MaterialAlertDialogBuilder(this)
            .setTitle("Verifying Payment")
            .setMessage("Please wait while we confirm your payment...")
            .setCancelable(false)
            .create()
        verificationDialog = progressDialog
        progressDialog.show()

        // lifecycleScope is cancelled when the activity is destroyed, and its body resumes on the
        // main thread, so the dialogs and fields here are touched on that thread.
        lifecycleScope.launch {
            try {
                val response = callSupabaseVerify(invoiceNumber, urlTrxId)
                // After the network call suspends, the activity may be finishing. In that case no
                // UI is touched and the reply is dropped.
                if (isFinishing || isDestroyed) return@launch
                verificationDialog?.dismiss()
                verificationDialog = null

                if (response.isFailure) {
                    showError("Verification failed: ${response.exceptionOrNull()?.message}")
                    isVerifying = false
                    return@launch
                }

                // getOrNull is non-null here because failures returned above. A body that is not
                // JSON throws, and the catch below handles it.
                val jsonObject = JSONObject(response.getOrNull()!!)
                val status = jsonObject.optString("status", "")
                val trxStatus = jsonObject.optString("trx_status", "")
                val returnedTrxId = jsonObject.optString("transaction_id", "")
                val paymentAmount = jsonObject.optString("payment_amount", "")
                val paymentMethod = jsonObject.optString("payment_method", "")

                // A reply without transaction_id yields an empty string and so always mismatches a
                // non-empty URL ID.
                if (returnedTrxId != urlTrxId) {
                    showError("Payment verification failed - transaction ID mismatch")
                    isVerifying = false
                    return@launch
                }

                when {
                    // Either field can signal success, and this branch is tested first. For
                    // example, status "success" with trx_status "Pending" counts as paid, while
                    // status "pending" with an empty trx_status falls to the unknown case.
                    trxStatus.equals("Success", ignoreCase = true) ||
                            status.equals("success", ignoreCase = true) -> {
                        handlePaymentSuccess(invoiceNumber, returnedTrxId, paymentAmount, paymentMethod)
                    }
                    trxStatus.equals("Failed", ignoreCase = true) -> {
                        handlePaymentFailed(invoiceNumber)
                    }
                    else -> {
                        showError("Unknown payment status: $trxStatus")
                        isVerifying = false
                    }
                }
            } catch (e: Exception) {
                // Runs for JSON parse errors and any other exception thrown by the code above.
                // isVerifying is cleared even when the activity is closing.
                if (!isFinishing && !isDestroyed) {
                    verificationDialog?.dismiss()
                    verificationDialog = null
                    showError("Error: ${e.message}")
                }
                isVerifying = false
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Every exception inside the try is returned as a failed Result
     * instead of being thrown, including a null endpoint URL.
     */
    private suspend fun callSupabaseVerify(invoiceNumber: String?, trxId: String?): Result<String> = withContext(Dispatchers.IO) {
        try {
            val url = URL(supabaseVerifyUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            // The same key is sent both as the bearer token and in the apikey header.
            connection.setRequestProperty("Authorization", "Bearer $supabaseAnonKey")
            connection.setRequestProperty("apikey", supabaseAnonKey!!)
            connection.doOutput = true
            connection.doInput = true
            // Connecting and reading are each allowed up to 30 seconds before an exception turns
            // into a failure.
            connection.connectTimeout = 30000
            connection.readTimeout = 30000

            val jsonBody = JSONObject().apply {
                put("invoice_number", invoiceNumber)
                // The request body carries the invoice under invoice_number and the transaction ID
                // under trxId.
                put("trxId", trxId)
            }

            OutputStreamWriter(connection.outputStream).use { writer ->
                writer.write(jsonBody.toString())
                writer.flush()
            }

            val responseCode = connection.responseCode
            // Only 200 counts as success, so a 201 is read from the error stream and reported as a
            // server error. If the error stream is null, the resulting exception is caught below.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                    reader.readText()
                }
                Result.success(response)
            } else {
                val errorResponse = BufferedReader(InputStreamReader(connection.errorStream)).use { reader ->
                    reader.readText()
                }
                Result.failure(Exception("Server error: $responseCode - $errorResponse"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override fun onBackPressed() {
        // There are three cases: while verifying, ask before cancelling; if the page has history,
        // step back in it; otherwise ask before cancelling the payment.
        if (isVerifying) {
            MaterialAlertDialogBuilder(this)
                .setTitle("Payment Verification")
                .setMessage("Payment verification is in progress. Are you sure you want to cancel?")
                .setPositiveButton("Wait") { dialog, _ -> dialog.dismiss() }
                .setNegativeButton("Cancel") { _, _ ->
                    isVerifying = false
                    // The cancelled result is set before super.onBackPressed closes the activity.
                    setResult(RESULT_PAYMENT_CANCELLED)
                    super.onBackPressed()
                }
                .show()
        } else if (webView.canGoBack()) {
            // Navigating back fires onPageFinished again, and that page is checked like any other.
            webView.goBack()
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle("Cancel Payment")
                .setMessage("Are you sure you want to cancel this payment?")
                .setPositiveButton("Yes") { _, _ ->
                    setResult(RESULT_PAYMENT_CANCELLED)
                    super.onBackPressed()
                }
                .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
    
    override fun onDestroy() {
        // The verification dialog is dismissed before the window goes away.
        verificationDialog?.dismiss()
        verificationDialog = null
        // The WebView is not set up when onCreate finished early
        if (::webView.isInitialized) {
            webView.stopLoading()
            // Loading is stopped before the WebView is destroyed.
            webView.destroy()
        }
        super.onDestroy()
    }
    
    private fun showError(message: String) {
        // No dialog is built once the activity is closing.
        if (isFinishing || isDestroyed) return
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("Retry") { _, _ ->
                isVerifying = false
                // Clearing the stored URL lets checkUrlAndVerify accept the same completion URL
                // again. The config is re-read first if the endpoint is still missing.
                lastVerifiedUrl = null
                if (supabaseVerifyUrl.isNullOrEmpty()) loadSupabaseConfig()
                // Re-checks whatever page is currently shown. If it is not a completion URL,
                // nothing more happens.
                checkUrlAndVerify(webView.url)
            }
            .setNegativeButton("Cancel") { _, _ ->
                setResult(RESULT_PAYMENT_CANCELLED)
                finish()
            }
            .show()
    }
}
