package com.renranor.print_in

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import e.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPrintPageActivity : k_2() {

    var contactUsFab: ExtendedFloatingActionButton? = null

    // --- PDF-Only UI ---
    private var previewContainer: LinearLayout? = null
    private var pricePerPageBwPdfText: MaterialTextView? = null
    private var pricePerPageColorPdfText: MaterialTextView? = null

    // --- Image-Only UI ---
    private var selectedImageText: MaterialTextView? = null
    private var pricePerPageBwImageText: MaterialTextView? = null
    private var pricePerPageColorImageText: MaterialTextView? = null

    // --- State Flag for Image Mode ---
    private var isImageActive = false

    val documentList: MutableList<DocumentItem> = mutableListOf()

    private var documentsRecyclerView: RecyclerView? = null
    private var documentAdapter: DocumentListAdapter? = null
    private var documentCountText: MaterialTextView? = null
    private var addMoreButton: MaterialButton? = null
    private var backButton: ImageButton? = null
    private var disAmount: MaterialTextView? = null
    private var submitPrintButton: MaterialButton? = null

    private var userProfileImage: ImageView? = null
    private var firestore: FirebaseFirestore? = null
    private var auth: FirebaseAuth? = null

    // Printer Info
    internal var printerId: String? = null
    private var printerName: String? = null


    private var promoStatusMessage: MaterialTextView? = null

    // Pricing and State
    private var pricingListener: ListenerRegistration? = null

    /**
     * Duplex prices are charged per pair of pages, that is one sheet printed on both sides, not
     * per page.
     */
    private var colorPagePrice = 2.8
    private var bwPagePrice = 2.0
    private var colorDuplexPagePrice = 5.0
    private var bwDuplexPagePrice = 2.0

    /**
     * Image prints have their own price set; documents of type IMAGE use these instead of the PDF
     * prices.
     */
    private var imageColorPagePrice = 4.0
    private var imageBwPagePrice = 3.0
    private var imageColorDuplexPagePrice = 6.0
    private var imageBwDuplexPagePrice = 5.0

    // File State
    private var selectedFileName: String? = null
    private var selectedFileUri: Uri? = null
    private var isDocDuplex = false
    private var manipulatedFileUri: Uri? = null // Final URI after manipulation
    private var pdfPageCount = 0
    private var isDuplexActive = false

    // UI - PDF Controls
    private lateinit var orientationSpinner: Spinner
    private lateinit var bwRadio: RadioButton

    private lateinit var printerNameSummary: MaterialTextView
    private var copiesSpinner: Spinner? = null
    private var pageRangeGroup: RadioGroup? = null
    private var changePrinterButton: MaterialButton? = null
    private var applyPromoButton: MaterialButton? = null
    private var promoCodeEdit: TextInputEditText? = null
    private var promoCodeLayout: TextInputLayout? = null

    private var allPagesRadio: RadioButton? = null
    private var customPagesRadio: RadioButton? = null
    private var customPagesLayout: TextInputLayout? = null
    private var customPagesEdit: TextInputEditText? = null

    private var selectedFileText: MaterialTextView? = null

    private var pageCountText: MaterialTextView? = null
    private var pageCountDuplex = 0
    private var pageCountExt = 0
    private var paperSizeSpinner: Spinner? = null
    private var totalCostText: MaterialTextView? = null
    private var duplexModeGroup: RadioGroup? = null
    private var colorModeGroup: RadioGroup? = null
    private var colorRadio: RadioButton? = null

    // --- State Management (PDF Preview) ---
    internal var originalPageBitmaps: List<Bitmap> = emptyList()

    private var allPageBitmaps: List<Bitmap> = emptyList()

    // --- Preview UI (PDF Only) ---
    private var pagePreviewRecyclerView: RecyclerView? = null
    private var pagePreviewAdapter: PagePreviewAdapter? = null

    internal var userName: String? = null
    internal var userPhone: String? = null
    private var currentInvoiceNumber: String? = null
    internal var pendingUploadedDocuments: List<DocumentPrintInfo> = emptyList()

    // Supabase
    private var supabasePaymentUrl: String? = null
    private var supabaseAnonKey: String? = null
    private var supabasePaymentAnonKey: String? = null

    // Promo Code State
    internal var appliedPromoCode: PromoCode? = null
    private var promoCodesLoaded = false
    internal var discountAmount = 0.0
    private var cachedPromoCodes: List<PromoCode> = emptyList()

    private var userId: String? = null
    private var userPhoto: String? =null

    private var fileSelectButton: MaterialButton? = null

    private var imageSelectButton: MaterialButton? = null

    private var whatsappNumber = "01700000000"

    private var whatsappMessage = "I am facing problem at Inkpoint. Is there anyone avaiable to talk."

    /**
     * Rotation runs before greyscale conversion. The orientation check compares the spinner's text
     * with "Landscape", so that entry's label must match exactly.
     */
    internal fun applyManipulations(originalBitmap: Bitmap): Bitmap {
        var bitmap = originalBitmap
        if (orientationSpinner.selectedItem.toString() == "Landscape") {
            bitmap = rotateBitmap(bitmap, 90f)
        }
        if (bwRadio.isChecked) {
            bitmap = convertToGrayscale(bitmap)
        }
        return bitmap
    }

    /**
     * Always rebuilds from originalPageBitmaps rather than from allPageBitmaps, so changing
     * orientation or colour again does not rotate or grey an already processed page.
     */
    private fun applyManipulationsToPreview() {
        if (originalPageBitmaps.isEmpty()) return
        // Bitmap work runs on the IO dispatcher; the result is stored and the preview is refreshed
        // back on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val manipulatedList = withContext(Dispatchers.IO) {
                originalPageBitmaps.map { applyManipulations(it) }
            }
            allPageBitmaps = manipulatedList
            updatePreviewForPageSelection()
        }
    }

    /**
     * Counts pages chosen by a spec such as "1-3, 7": each range adds end - start + 1 (capped at
     * pdfPageCount) and each single entry adds one, so with 10 pages this gives 3 + 1 = 4. Empty
     * input or any part that fails to parse (for example "a" or "5-") falls back to the whole
     * document.
     */
    private fun calculateCustomPages(customPages: String): Int {
        if (customPages.isEmpty()) return pdfPageCount
        var count = 0
        try {
            val parts = customPages.split(",")
            for (part in parts) {
                val trimmed = part.trim()
                if (trimmed.contains("-")) {
                    val range = trimmed.split("-")
                    val start = range[0].trim().toInt()
                    val end = range[1].trim().toInt()
                    val rangeCount = end - start + 1
                    count += if (rangeCount > pdfPageCount) pdfPageCount else rangeCount
                } else {
                    count++
                }
            }
            // Overlapping or repeated entries can add up past the document, so the total is capped
            // at pdfPageCount.
            if (count > pdfPageCount) count = pdfPageCount
        } catch (e: Exception) {
            return pdfPageCount
        }
        return count
    }

    /**
     * Percentage codes take value percent of the subtotal (10 on 50.0 gives 5.0). Flat codes are
     * capped at the subtotal so the discount never exceeds it. Unknown types give no discount, and
     * the type is matched case-insensitively.
     */
    private fun calculateDiscount(promoCode: PromoCode, subtotal: Double) {
        val discount = when (promoCode.type.lowercase()) {
            "percentage" -> {
                (promoCode.value * subtotal) / 100.0
            }
            "flat" -> {
                if (promoCode.value > subtotal) {
                    subtotal
                } else {
                    promoCode.value
                }
            }
            else -> 0.0
        }
        discountAmount = discount
    }

    private fun calculateDocumentCost(document: DocumentItem) {
        // Select correct page price based on file type
        val pageCost = when (document.fileType) {
            DocumentItem.FileType.PDF -> {
                when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
            }
            DocumentItem.FileType.IMAGE -> {
                when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwPagePrice
                }
            }
            else -> {
                when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
            }
        }

        // Select correct duplex page price based on file type
        val duplexPageCost = when (document.fileType) {
            DocumentItem.FileType.PDF -> {
                when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwDuplexPagePrice
                }
            }
            DocumentItem.FileType.IMAGE -> {
                when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwDuplexPagePrice
                }
            }
            else -> pageCost
        }

        val pagesToPrint = document.settings.getActualPageCount(document.totalPages)
        val copies = document.settings.copies

        // Each pair of pages costs one duplex price and a leftover odd page costs the single-sided
        // price. A 5-page colour PDF costs 2 × 5.0 + 1 × 2.8 = 12.8 per copy.
        val baseCost = if (document.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED) {
            val pairs = pagesToPrint / 2
            val odd = pagesToPrint % 2
            (odd * pageCost) + (pairs * duplexPageCost)
        } else {
            pagesToPrint * pageCost
        }

        val totalCost = baseCost * copies
        document.calculatedCost = totalCost
    }

    /**
     * Repeats the pricing in calculateDocumentCost without going through calculatedCost, so both
     * must be changed together or the subtotal will disagree with the per-document costs.
     */
    internal fun calculateSubtotal(): Double {
        return documentList.sumOf { doc ->
            // Same pricing rules as calculateDocumentCost
            val pageCost = when (doc.fileType) {
                DocumentItem.FileType.PDF -> when (doc.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
                DocumentItem.FileType.IMAGE -> when (doc.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwPagePrice
                }
                else -> when (doc.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
            }

            val duplexPageCost = when (doc.fileType) {
                DocumentItem.FileType.PDF -> when (doc.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwDuplexPagePrice
                }
                DocumentItem.FileType.IMAGE -> when (doc.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwDuplexPagePrice
                }
                else -> pageCost
            }

            val pagesToPrint = doc.settings.getActualPageCount(doc.totalPages)
            val copies = doc.settings.copies

            val base = if (doc.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED) {
                ((pagesToPrint % 2) * pageCost) + ((pagesToPrint / 2) * duplexPageCost)
            } else {
                pagesToPrint * pageCost
            }
            base * copies
        }
    }

    companion object {
        private const val TAG = "PrintPageActivity"
        /**
         * Request codes must stay distinct so results from file picking and payment can be told
         * apart.
         */
        const val REQUEST_PICK_FILE = 100
        const val REQUEST_PAYMENT = 101

    }
}
