package com.renranor.print_in

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import e.k_2
import vibration.VibrationPatterns

class NewPrintPageActivity : k_2() {

    private lateinit var paperSizeSpinner: Spinner
    private lateinit var orientationRadioGroup: RadioGroup
    lateinit var contactUsFab: ExtendedFloatingActionButton
    private fun updatePrinterInfo() {}

    private var printerId: String? = null
    private var printerName: String? = null
    private var userId: String? = null
    private var userName: String? = null
    private var userPhoto: String? = null
    private var userPhone: String? = null
    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore
    private var selectedImageUrl: String? = null

    // Per-page price labels
    private lateinit var pricePerPageColorPdfText: MaterialTextView
    private lateinit var pricePerPageBwPdfText: MaterialTextView
    private lateinit var pricePerPageColorImageText: MaterialTextView
    private lateinit var pricePerPageBwImageText: MaterialTextView

    // Promo code system
    data class PromoCode(
        val code: String = "",
        val type: String = "",
        val value: Double = 0.0,
        val minimumCost: Double = 0.0,
        val isActive: Boolean = true
    )

    // State
    private var currentInvoiceNumber: String? = null
    private var appliedPromoCode: PromoCode? = null
    private lateinit var promoCodeEdit: TextInputEditText
    private lateinit var applyPromoButton: MaterialButton
    private lateinit var promoStatusMessage: MaterialTextView

    private var discountAmount: Double = 0.0
    private var pricingListener: ListenerRegistration? = null
    private lateinit var cachedPromoCodes: List<PromoCode>

    // Multi-document support
    private val documentList = mutableListOf<DocumentItem>()
    private lateinit var documentsRecyclerView: RecyclerView
    private lateinit var documentAdapter: DocumentsAdapter

    companion object {
        private const val PICK_FILE_REQUEST_CODE = 100
        private const val PAYMENT_REQUEST_CODE = 101
    }

    private lateinit var filters: Map<String, String>

    var discoundAmount: Double = 0.0

    // ─────────────────────────────────────────────
    // PROMO CODE
    // ─────────────────────────────────────────────

    private fun calculateDiscount(promo: PromoCode, subtotal: Double) {
        discountAmount = when (promo.type.lowercase()) {
            "fixed" -> promo.value
            "percentage" -> (subtotal * promo.value) / 100.0
            else -> 0.0
        }
        if (discountAmount > subtotal) discountAmount = subtotal
    }

    // ─────────────────────────────────────────────
    // CACHING
    // ─────────────────────────────────────────────

    private fun preloadPromoCodes() {
        firestore.collection("promoCodes")
            .whereEqualTo("isActive", true)
            .get()
            .addOnSuccessListener { documents ->
                cachedPromoCodes = documents.toObjects(PromoCode::class.java)
            }
    }

    private fun validateAndApplyPromoCode() {
        val code = promoCodeEdit?.text.toString().trim().uppercase()
        promoStatusMessage?.visibility = View.GONE

        if (code.isEmpty()) {
            showPromoError("Please enter a promo code")
            return
        }

        // 1. Try cache first
        if (::cachedPromoCodes.isInitialized) {
            validateFromCache(code)
        } else {
            // 2. Fetch if not available
            validateFromNetwork(code)
        }
    }

    private fun validateFromCache(code: String) {
        val promoFound = cachedPromoCodes.find { it.code.equals(code, ignoreCase = true) && it.isActive }

        if (promoFound != null) {
            val subtotal = calculateSubtotal()
            if (subtotal < promoFound.minimumCost) {
                showPromoError("Minimum order amount ৳${String.format("%.2f", promoFound.minimumCost)} required")
                resetPromoButton()
                return
            }

            appliedPromoCode = promoFound
            calculateDiscount(promoFound, subtotal)

            // UI Feedback & Haptics
            showPromoSuccess("Promo applied! You saved ৳${String.format("%.2f", discountAmount)}")
            vibrateSuccess()

            promoCodeEdit.isEnabled = false
            applyPromoButton.text = "Remove"
            applyPromoButton.isEnabled = true
            applyPromoButton.setOnClickListener { removePromoCode() }
            updateCostCalculation()
        } else {
            showPromoError("Invalid or expired promo code")
            resetPromoButton()
        }
    }

    private fun validateFromNetwork(code: String) {
        // Fallback to network if cache wasn't loaded yet
        promoStatusMessage.text = "Validating..."
        promoStatusMessage.setTextColor(getColor(android.R.color.darker_gray))
        promoStatusMessage.visibility = View.VISIBLE

        firestore.collection("promoCodes")
            .whereEqualTo("isActive", true)
            .whereEqualTo("code", code)
            .get()
            .addOnSuccessListener { documents ->
                val promo = documents.documents.firstOrNull()?.toObject(PromoCode::class.java)
                if (promo == null) {
                    showPromoError("Invalid or expired promo code")
                    resetPromoButton()
                    return@addOnSuccessListener
                }

                val subtotal = calculateSubtotal()
                if (subtotal < promo.minimumCost) {
                    showPromoError("Minimum order amount ৳${String.format("%.2f", promo.minimumCost)} required")
                    resetPromoButton()
                    return@addOnSuccessListener
                }

                appliedPromoCode = promo
                calculateDiscount(promo, subtotal)

                showPromoSuccess("Promo applied! You saved ৳${String.format("%.2f", discountAmount)}")
                vibrateSuccess()

                promoCodeEdit.isEnabled = false
                applyPromoButton.text = "Remove"
                applyPromoButton.isEnabled = true
                applyPromoButton.setOnClickListener { removePromoCode() }
                updateCostCalculation()
            }
            .addOnFailureListener { e ->
                showPromoError("Failed to validate: ${e.message}")
                resetPromoButton()
            }
    }

    private fun resetPromoButton() {
        applyPromoButton?.text = "Apply"
        applyPromoButton?.isEnabled = true
        applyPromoButton?.setOnClickListener(NewPrintPageClickListener(this, 10))
    }

    private fun removePromoCode() {
        appliedPromoCode = null
        discoundAmount = 0.0
        promoCodeEdit?.setText("")
        promoCodeEdit?.isEnabled = true
        promoStatusMessage?.visibility = View.GONE
        resetPromoButton()
        promoCodeEdit?.isEnabled = false
        updateCostCalculation()
        vibrateDelete()
        Toast.makeText(this, "Promo code removed", Toast.LENGTH_SHORT).show()
    }

    private fun showPromoSuccess(message: String) {
        promoStatusMessage?.text = message
        promoStatusMessage?.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_dark))
        promoStatusMessage?.visibility = View.VISIBLE
    }

    private fun showPromoError(message: String) {
        promoStatusMessage?.text = message
        promoStatusMessage?.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
        promoStatusMessage?.visibility = View.VISIBLE
    }

    // ─────────────────────────────────────────────
    // PAGE RANGE VALIDATION
    // ─────────────────────────────────────────────

    private fun validatePageRange(range: String, maxPages: Int): Boolean {
        if (range.isEmpty()) return false
        try {
            for (part in range.split(",")) {
                val trimmed = part.trim()
                if (trimmed.contains("-")) {
                    val rangeParts = trimmed.split("-")
                    if (rangeParts.size != 2) return false
                    val start = rangeParts[0].trim().toIntOrNull() ?: return false
                    val end = rangeParts[1].trim().toIntOrNull() ?: return false
                    if (start < 1 || end > maxPages || start > end) return false
                } else {
                    val num = trimmed.toIntOrNull() ?: return false
                    if (num < 1 || num > maxPages) return false
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    // ─────────────────────────────────────────────
    // VIBRATIONS
    // ─────────────────────────────────────────────

    private fun vibrateDelete() {
        val vib = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationPatterns.deleteEffect())
        } else {
            @Suppress("DEPRECATION")
            vib.vibrate(120)
        }
    }

    private fun vibrateSuccess() {
        val vib = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationPatterns.successEffect())
        } else {
            @Suppress("DEPRECATION")
            vib.vibrate(60)
        }
    }

    // ─────────────────────────────────────────────
    // ACTIVITY RESULTS
    // ─────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICK_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                val uris = mutableListOf<android.net.Uri>()

                // Multiple files selected
                data.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        uris.add(clip.getItemAt(i).uri)
                    }
                }

                // Single file selected
                data.data?.let {
                    uris.add(it)
                }

                if (uris.isEmpty()) {
                    Toast.makeText(this, "No file selected", Toast.LENGTH_SHORT).show()
                    return
                }

                val remaining = 5 - documentList.size

                if (remaining <= 0) {
                    Toast.makeText(this, "You can upload a maximum of 5 documents", Toast.LENGTH_SHORT).show()
                    return
                }

                if (uris.size > remaining) {
                    Toast.makeText(this, "$remaining document(s) can be added at a time", Toast.LENGTH_SHORT).show()
                }

                uris.take(remaining).forEach { uri ->
                    processSelectedFile(uri)
                }
            }
        }
        if (requestCode == PAYMENT_REQUEST_CODE) {
            when (resultCode) {
                200 -> {
                    // Get data from Intent
                    val invoiceNumber = data?.getStringExtra("invoice_number")
                        ?: currentInvoiceNumber
                    val transactionId = data?.getStringExtra("transaction_id") ?: ""
                    val paymentAmount = data?.getStringExtra("payment_amount") ?: ""
                    val paymentMethod = data?.getStringExtra("payment_method") ?: ""

                    if (invoiceNumber != null && transactionId.isNotEmpty()) {
                        Toast.makeText(
                            this,
                            "Payment Successful! Processing your print request...",
                            Toast.LENGTH_LONG
                        ).show()

                        // Process everything with data received directly
                        processPrintRequestAfterPayment(transactionId, paymentAmount, paymentMethod)
                    } else {
                        Toast.makeText(this, "Payment data incomplete", Toast.LENGTH_SHORT).show()
                        currentInvoiceNumber = null
                    }
                }

                400 -> {
                    currentInvoiceNumber = null
                    Toast.makeText(this, "Payment failed. Please try again.", Toast.LENGTH_SHORT)
                        .show()
                }

                300 -> {
                    Toast.makeText(this, "Payment was cancelled", Toast.LENGTH_SHORT).show()
                    currentInvoiceNumber = null
                }

                else -> {
                    currentInvoiceNumber = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test2)
        documentsRecyclerView = findViewById(R.id.documentsRecyclerView)

        pricePerPageColorPdfText = findViewById(R.id.pricePerPageColorPdfText)
        pricePerPageBwPdfText = findViewById(R.id.pricePerPageBwPdfText)
        pricePerPageColorImageText = findViewById(R.id.pricePerPageColorImageText)
        pricePerPageBwImageText = findViewById(R.id.pricePerPageBwImageText)

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
        actionBar?.hide()


        // Get data from intent
        printerId = intent.getStringExtra("printer_id")
        printerName = intent.getStringExtra("printer_name")
        userId = intent.getStringExtra("user_id")
        userName = intent.getStringExtra("user_name")
        userPhoto = intent.getStringExtra("user_photo")
        userPhone = intent.getStringExtra("user_phone")

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()


        val receivedIntent: Intent? = intent
        if (receivedIntent != null &&
            (receivedIntent.action == Intent.ACTION_SEND || receivedIntent.action == Intent.ACTION_SEND_MULTIPLE)) {


            // Capture the permission flags directly from the intent
            val flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            val fileUri = intent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)
            if (fileUri != null) {
                try {
                    // Makes the permission persistent for the app
                    contentResolver.takePersistableUriPermission(fileUri, flags)
                } catch (e: SecurityException) {
                    // This catch prevents the crash if the sender doesn't allow persistence
                    e.printStackTrace()
                    Toast.makeText(this, "Permission denied for this file", Toast.LENGTH_LONG).show()
                }

                handleSharedFile(fileUri)
            }
        }

        initViews()
        initMultiDocumentViews()
        setupClickListeners()
        setupSpinners()
        loadUserProfile()
        updatePrinterInfo()
        loadSupabaseConfig()
        preloadPromoCodes()
        setupMultiDocumentAdapter()

        loadPricing()
    }

    override fun onDestroy() {

        pricingListener?.remove()

        super.onDestroy()
    }

}
