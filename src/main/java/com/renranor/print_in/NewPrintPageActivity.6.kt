package com.renranor.print_in

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import e.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPrintPageActivity : BaseActivity() {

    // Firebase
    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth: FirebaseAuth

    // Supabase payment configuration
    private var supabasePaymentUrl: String? = null
    private var supabasePaymentAnonKey: String? = null

    // Data
    private val documentList = mutableListOf<DocumentItem>()
    private var printerId: String? = null
    private var printerName: String? = null
    private var discountAmount = 0.0
    private var appliedPromoCode: PromoCode? = null
    private var userId: String? = null
    private var userPhone: String? = null
    private var userName: String? = null

    // Promo codes cached for validation
    private var cachedPromoCodes: List<PromoCode> = emptyList()
    private var promoCodesLoaded = false

    // UI Views
    private lateinit var documentAdapter: DocumentListAdapter

    private lateinit var promoCodeEdit: TextInputEditText
    private lateinit var applyPromoButton: MaterialButton
    private lateinit var promoCodeLayout: TextInputLayout
    private lateinit var promoStatusMessage: MaterialTextView
    private lateinit var submitPrintButton: MaterialButton

    // Payment storage
    private var currentInvoiceNumber: String? = null
    private var pendingUploadedDocuments: List<DocumentPrintInfo> = emptyList()


    // Preload active promo codes for faster validation
    private fun preloadPromoCodes() {
        firestore.collection("promoCodes")
            .whereEqualTo("isActive", true)
            .get()
            .addOnSuccessListener { documents ->
                cachedPromoCodes =
                    documents.documents.mapNotNull { doc -> doc.toObject(PromoCode::class.java) }
                promoCodesLoaded = !cachedPromoCodes.isEmpty()
                Log.d("PromoCode", "Preloaded ${cachedPromoCodes.size} promo codes")
            }
            .addOnFailureListener { e ->
                Log.e("PromoCode", "Failed to preload promo codes: ${e.message}")
                promoCodesLoaded = false
            }
    }

    private fun processPayment(amount: String) {
        if (supabasePaymentUrl.isNullOrEmpty() || supabasePaymentAnonKey.isNullOrEmpty()) {
            Toast.makeText(this, "Payment system not configured. Please try again.", Toast.LENGTH_LONG).show()
            return
        }

        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Initializing payment...")
        progressDialog.setCancelable(false)
        progressDialog.show()

        currentInvoiceNumber = "INV_${System.currentTimeMillis()}"

        val currentUser = auth.currentUser
        val customerName = userName?.takeIf { it.isNotBlank() } ?: "User"
        val customerEmail = currentUser?.email?.takeIf { it.isNotBlank() } ?: "user@mail.example"
        val customerPhone = userPhone?.takeIf { it.isNotBlank() } ?: "01700000000"
        val reference = printerId.toString()

        lifecycleScope.launch {
            try {
                val result = callSupabasePayment(
                    currentInvoiceNumber!!,
                    amount,
                    customerName,
                    customerPhone,
                    customerEmail,
                    reference
                )
                progressDialog.dismiss()
                result.onSuccess { paymentUrl -> openPaymentInWebView(paymentUrl) }
                result.onFailure { showPaymentError("Unknown error occurred") }
            } catch (e: Exception) {
                progressDialog.dismiss()
                showPaymentError("Error: Please try again")
            }
        }
    }

    private fun processPrintRequestAfterPayment(
        transactionId: String,
        paymentAmount: String,
        paymentMethod: String
    ) {
        if (pendingUploadedDocuments.isEmpty()) {
            Toast.makeText(this, "Upload data missing. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            val batchJob = BatchPrintJob(
                null,
                userId ?: "",
                userName,
                userPhone,
                printerId ?: "",
                printerName,
                pendingUploadedDocuments,
                paymentAmount.toDoubleOrNull() ?: 0.0,
                discountAmount,
                appliedPromoCode?.code,
                transactionId,
                currentInvoiceNumber ?: transactionId,
                "completed",
                paymentMethod
            )
            saveBatchPrintJobToFirestore(batchJob) {
                Toast.makeText(
                    this@NewPrintPageActivity,
                    "Print request submitted. Transaction: $transactionId, Amount: $paymentAmount",
                    Toast.LENGTH_LONG
                ).show()
                resetForm()
            }
        }
    }

    private fun processSelectedFile(uri: Uri) {
        lifecycleScope.launch {
            try {
                val mimeType = contentResolver.getType(uri)
                val fileName = getFileName(uri)
                val fileType = when {
                    mimeType != null && mimeType.startsWith("image/") -> DocumentItem.FileType.IMAGE
                    mimeType == "application/pdf" -> DocumentItem.FileType.PDF
                    else -> DocumentItem.FileType.UNKNOWN
                }
                val pageCount = if (fileType == DocumentItem.FileType.PDF) getPdfPageCount(uri) else 1

                // Preview rendering runs off the main thread
                val previewBitmaps = withContext(Dispatchers.IO) {
                    when (fileType) {
                        DocumentItem.FileType.IMAGE -> contentResolver.openInputStream(uri)?.use { stream ->
                            listOfNotNull(BitmapFactory.decodeStream(stream))
                        } ?: emptyList()
                        DocumentItem.FileType.PDF -> contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                            PdfRenderer(descriptor).use { renderer ->
                                if (renderer.pageCount == 0) {
                                    emptyList()
                                } else {
                                    renderer.openPage(0).use { page ->
                                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                        bitmap.eraseColor(Color.WHITE)
                                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                        listOf(bitmap)
                                    }
                                }
                            }
                        } ?: emptyList()
                        else -> emptyList()
                    }
                }

                val documentItem = DocumentItem(
                    null,
                    uri,
                    fileName,
                    fileType,
                    pageCount,
                    null,
                    previewBitmaps,
                    false,
                    0.0,
                    false
                )
                documentList.add(documentItem)
                documentAdapter.notifyItemInserted(documentList.size - 1)
                updateEmptyState()
                updateDocumentCount()
                calculateDocumentCost(documentItem)
                updateTotalCost()
                submitPrintButton.isEnabled = documentList.isNotEmpty()
                vibrateSuccess()
            } catch (e: Exception) {
                Toast.makeText(this@NewPrintPageActivity, "Error loading file: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun removeDocument(position: Int) {
        if (position >= 0 && position < documentList.size) {
            documentList.removeAt(position)
            documentAdapter.notifyItemRemoved(position)
            documentAdapter.notifyItemRangeChanged(position, documentList.size)
            updateEmptyState()
            updateDocumentCount()
            updateTotalCost()
            submitPrintButton.isEnabled = documentList.isNotEmpty()
            vibrateDelete()
        }
    }

    // Clears the applied promo code and restores the apply button
    fun removePromoCode() {
        appliedPromoCode = null
        discountAmount = 0.0
        promoCodeEdit.isEnabled = true
        promoCodeEdit.setText("")
        applyPromoButton.text = "Apply"
        applyPromoButton.isEnabled = true
        applyPromoButton.setOnClickListener {
            val code = promoCodeEdit.text.toString().trim().uppercase()
            if (code.isEmpty()) {
                promoCodeLayout.error = "Enter a promo code"
                return@setOnClickListener
            }
            promoCodeLayout.error = null
            validateAndApplyPromoCode(code)
        }
        promoStatusMessage.visibility = View.GONE
        updateCostCalculation()
        Toast.makeText(this, "Promo code removed", Toast.LENGTH_SHORT).show()
    }

    fun resetForm() {
        removePromoCode()
        documentList.clear()
        documentAdapter.notifyDataSetChanged()
        updateEmptyState()
        updateDocumentCount()
        updateTotalCost()
        submitPrintButton.isEnabled = false
        currentInvoiceNumber = null
        Toast.makeText(this, "Form reset", Toast.LENGTH_SHORT).show()
    }
}
