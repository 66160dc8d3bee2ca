package com.renranor.print_in

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.firestore.FirebaseFirestore
import e.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.UUID

class NewPrintPageActivity : k_2() {

    // ==================== Firebase ====================
    private lateinit var firestore: FirebaseFirestore

    // ==================== UI Components ====================
    private lateinit var pagePreviewRecyclerView: RecyclerView
    private lateinit var printerNameSummary: MaterialTextView
    private lateinit var totalCostText: MaterialTextView
    private lateinit var customPagesEdit: TextInputEditText
    private lateinit var allPagesRadio: RadioButton
    private var printerName: String? = null
    private var pagePreviewAdapter: PagePreviewAdapter? = null
    private var allPageBitmaps: List<Bitmap> = emptyList()

    // ==================== Promo Code ====================
    private lateinit var applyPromoButton: MaterialButton
    private lateinit var promoCodeLayout: TextInputLayout
    private lateinit var promoStatusMessage: MaterialTextView
    private lateinit var disAmount: MaterialTextView

    // Promo State
    private var appliedPromoCode: PromoCode? = null
    private var discountAmount: Double = 0.0
    private var promoCodesLoaded: Boolean = false

    // ==================== DATA ====================
    private val documentList = mutableListOf<DocumentItem>()

    // Pricing
    private var colorPagePrice: Double = 0.0
    private var bwPagePrice: Double = 0.0

    private fun updateEmptyState() {
        val emptyStateContainer = findViewById<LinearLayout>(R.id.emptyStateContainer)
        val recyclerView = findViewById<RecyclerView>(R.id.documentsRecyclerView)

        if (documentList.isEmpty()) {
            emptyStateContainer.visibility = LinearLayout.VISIBLE
            recyclerView.visibility = RecyclerView.GONE
        } else {
            emptyStateContainer.visibility = LinearLayout.GONE
            recyclerView.visibility = RecyclerView.VISIBLE
        }
    }

    private fun updatePreviewForPageSelection() {
        // With no rendered pages, the current preview is left as it is.
        if (allPageBitmaps.isEmpty()) return

        val previewItems = if (allPagesRadio.isChecked) {
            // Show all pages
            allPageBitmaps.mapIndexed { index, bitmap ->
                PagePreviewItem(bitmap, index + 1)
            }
        } else {
            // Show only selected custom pages
            val selectedPageNumbers = getSelectedPageBitmaps(customPagesEdit.text.toString())
            selectedPageNumbers
        }

        // An empty custom selection keeps the previous adapter, so the last valid preview stays on
        // screen.
        if (previewItems.isNotEmpty()) {
            pagePreviewAdapter = PagePreviewAdapter(previewItems)
            pagePreviewRecyclerView.adapter = pagePreviewAdapter
        }
    }

    private fun updatePrinterInfo() {
        printerNameSummary.text = printerName ?: "Unknown Printer"
    }

    private fun updatePrinterStatusUI(status: String) {
        val printerStatus = findViewById<TextView>(R.id.printerStatus)

        // Matching is case-insensitive, and any status not listed here shows as Offline.
        when (status.lowercase()) {
            "online", "ready" -> {
                printerStatus.text = "Status: Ready"
                printerStatus.setTextColor(Color.parseColor("#6CFFB4"))
            }
            "printing", "busy" -> {
                printerStatus.text = "Status: Printing"
                printerStatus.setTextColor(Color.parseColor("#FFC046"))
            }
            else -> {
                printerStatus.text = "Status: Offline"
                printerStatus.setTextColor(Color.parseColor("#FF6B6B"))
            }
        }
    }

    /**
     * Each document's cost is recomputed before summing, so a change to a document's settings
     * shows up here.
     */
    private fun updateTotalCost() {
        // 1. Calculate Subtotal
        var subTotal = 0.0
        for (document in documentList) {
            // calculateDocumentCost writes document.calculatedCost, which the next line and the
            // promo step read.
            calculateDocumentCost(document)
            subTotal += document.calculatedCost
        }

        // 2. Handle Promo Logic
        val currentPromo = appliedPromoCode

        if (currentPromo != null) {
            // If subtotal drops below minimum, remove promo
            if (subTotal < currentPromo.minimumCost) {
                // Dropping below the promo's minimum removes the promo instead of applying a
                // partial discount.
                removePromoCode()
                subTotal = 0.0
                // The subtotal is re-summed from the stored calculatedCost values without calling
                // calculateDocumentCost again.
                for (document in documentList) {
                    subTotal += document.calculatedCost
                }
            } else {
                // Recalculate discount using our shared logic
                calculateDiscount(currentPromo, subTotal)
            }
        }

        // 3. Subtract discount ONLY if promo exists
        var finalTotal = subTotal
        // This reads the field, not currentPromo, so a promo removed in step 2 takes no discount
        // off.
        if (appliedPromoCode != null) {
            finalTotal -= discountAmount
            // A discount larger than the subtotal clamps the total at zero, e.g. 40.0 - 50.0 shows
            // ৳0.00.
            if (finalTotal < 0.0) finalTotal = 0.0
        }

        // 4. Update UI
        totalCostText.text = "৳${String.format("%.2f", finalTotal)}"

        // 5. Update Discount TextView
        val discount = discountAmount
        if (appliedPromoCode != null && discount > 0.0) {
            // Two decimals with a leading minus, e.g. 12.5 becomes "-৳12.50".
            val discountText = "-৳${String.format("%.2f", discount)}"
            disAmount.text = discountText
            disAmount.visibility = TextView.VISIBLE
        } else {
            disAmount.text = "৳0"
        }

        updateCostBreakdown()
    }

    // ==================== STEP 1: UPLOAD DOCUMENTS ====================

    private suspend fun uploadDocumentsBeforePayment(): Result<List<DocumentPrintInfo>> =
        withContext(Dispatchers.IO) {
            // Any exception, including from the Firestore read or an upload, comes back as
            // Result.failure rather than being thrown.
            try {
                val uploadedDocuments = mutableListOf<DocumentPrintInfo>()

                // The storage settings are read before any upload, so a missing URL or key fails
                // the whole step with nothing uploaded.
                val configDoc = firestore.collection("supabase_config")
                    .document("default")
                    .get()
                    .await()

                val supabaseUrl = configDoc.getString("supabaseUrl")
                    ?: return@withContext Result.failure(Exception("Missing supabase URL"))

                val supabaseAnonKey = configDoc.getString("supabaseAnonKey")
                    ?: return@withContext Result.failure(Exception("Missing anon key"))

                val bucketName = configDoc.getString("bucketName") ?: "print-files"

                val uploader = SupabaseStorageUploader(supabaseUrl, supabaseAnonKey, bucketName)

                // The index is stored as displayOrder so the list order survives upload.
                for ((index, doc) in documentList.withIndex()) {
                    // 1. Create the manipulated copy of the file
                    val manipulatedFileUri = createManipulatedFile(doc.uri)

                    // 2. Upload this NEW file
                    val fileId = UUID.randomUUID().toString()
                    // The UUID prefix keeps two documents with the same file name from overwriting
                    // each other in the bucket.
                    val uniqueFileName = "${fileId}_${doc.fileName}"

                    val uploadResult = uploader.uploadFileForResult(
                        manipulatedFileUri, // <--- Using the modified file
                        uniqueFileName,
                        this@NewPrintPageActivity,
                        { }
                    )

                    // The first failed upload stops the loop and returns that error, and files
                    // uploaded before it stay in the bucket.
                    val url = uploadResult.getOrElse { return@withContext Result.failure(it) }

                    // The cost is per-page price × selected pages × copies, with no promo
                    // discount, e.g. 5.0 × 10 × 2 = 100.0.
                    val calculatedCost = when (doc.settings.colorMode) {
                        PrintSettings.ColorMode.COLOR -> colorPagePrice
                        PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                    } * doc.settings.getActualPageCount(doc.totalPages) * doc.settings.copies

                    val docInfo = DocumentPrintInfo(
                        fileId = fileId,
                        fileName = doc.fileName,
                        localUri = url, // Uploaded file URL
                        fileType = doc.fileType.name,
                        totalPages = doc.totalPages,
                        pageSelection = doc.settings.pageSelection.name,
                        customPageRange = doc.settings.customPageRange,
                        colorMode = doc.settings.colorMode.name,
                        duplexMode = doc.settings.duplexMode.name,
                        copies = doc.settings.copies,
                        paperSize = doc.settings.paperSize,
                        orientation = doc.settings.orientation.name,
                        calculatedCost = calculatedCost,
                        displayOrder = index,
                        watermarkApplied = doc.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED
                    )

                    uploadedDocuments.add(docInfo)
                }

                Result.success(uploadedDocuments)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    private fun validateAndApplyPromoCode(code: String) {
        // The button stays disabled and relabelled while the code is being checked.
        applyPromoButton.isEnabled = false
        applyPromoButton.text = "Checking..."
        promoStatusMessage.visibility = MaterialTextView.GONE
        promoCodeLayout.error = null

        // Once the promo codes are loaded, the code is checked against them with no network call.
        if (promoCodesLoaded) {
            validateFromCache(code)
        } else {
            validateFromNetwork(code)
        }
    }
}
