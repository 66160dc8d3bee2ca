package com.renranor.print_in

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collects print settings for one or more documents, prices them and uploads them before payment.
 */
class NewPrintPageActivity : AppCompatActivity() {

    private lateinit var selectedFileText: MaterialTextView
    private lateinit var pageCountText: MaterialTextView
    private lateinit var previewContainer: LinearLayout
    private lateinit var pagePreviewRecyclerView: RecyclerView
    private lateinit var submitPrintButton: MaterialButton
    private var fileSelectButton: MaterialButton? = null
    private var imageSelectButton: MaterialButton? = null
    private var selectedImageText: MaterialTextView? = null
    private var totalCostText: MaterialTextView? = null
    private var pagePreviewAdapter: PagePreviewAdapter? = null
    /**
     * Previews after applyManipulations. They are rebuilt from originalPageBitmaps, so edits are
     * never applied twice to the same image.
     */
    private var allPageBitmaps: List<Bitmap> = emptyList()
    /**
     * Unmodified page renders, kept as the source for re-applying manipulations.
     */
    private var originalPageBitmaps: List<Bitmap> = emptyList()

    private lateinit var pricePerPageColorPdfText: MaterialTextView
    private lateinit var pricePerPageBwPdfText: MaterialTextView
    private lateinit var pricePerPageColorImageText: MaterialTextView
    private lateinit var pricePerPageBwImageText: MaterialTextView
    private lateinit var backButton: ImageButton
    private lateinit var userProfileImage: ImageView
    private lateinit var printerNameSummary: MaterialTextView
    private lateinit var changePrinterButton: MaterialButton
    private lateinit var pageRangeGroup: RadioGroup
    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var customPagesLayout: TextInputLayout
    private lateinit var customPagesEdit: TextInputEditText
    private lateinit var colorModeGroup: RadioGroup
    private lateinit var colorRadio: RadioButton
    private lateinit var bwRadio: RadioButton
    private lateinit var copiesSpinner: Spinner
    private lateinit var paperSizeSpinner: Spinner
    private lateinit var orientationSpinner: Spinner
    private lateinit var promoCodeLayout: TextInputLayout
    private lateinit var promoCodeEdit: TextInputEditText
    private lateinit var applyPromoButton: MaterialButton
    private lateinit var promoStatusMessage: MaterialTextView
    private lateinit var disAmount: MaterialTextView

    private var printerId: String? = null
    private var pdfPageCount: Int = 0
    private var appliedPromoCode: PromoCode? = null
    /**
     * Written by calculateDiscount; initiatePayment reads it right after that call.
     */
    private var discountAmount: Double = 0.0

    // --------- Multi-document related views ----------
    private var addMoreButton: MaterialButton? = null
    private var documentCountText: MaterialTextView? = null
    private lateinit var documentsRecyclerView: RecyclerView

    // Internal list of selected documents
    private val documentList: MutableList<DocumentItem> = mutableListOf()

    // URI of the single selected or shared file
    private var selectedFileUri: Uri? = null

    private fun handleSharedFile(uri: Uri) {
        selectedFileUri = uri
        try {
            // Keeps only the read/write grant bits the sender set on this intent.
            // takePersistableUriPermission throws SecurityException when the URI was not granted
            // as persistable.
            val takeFlags = intent.flags and
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            contentResolver.takePersistableUriPermission(uri, takeFlags)
        } catch (e: SecurityException) {
            // A refused persistable grant is reported but not fatal; the file stays readable for
            // as long as the temporary grant lasts.
            e.printStackTrace()
            Toast.makeText(this, "Permission denied for this file", Toast.LENGTH_LONG).show()
        }

        // Reset comes first so that settings from a previous file do not carry over to the new
        // page count.
        resetPrintSettingsToDefaults()
        selectedFileText.text = "Shared file: ${getFileName(uri)}"
        // Set before updateCostCalculation, which prices from this count.
        pdfPageCount = getPdfPageCount(uri)
        pageCountText.text = "Total Pages: $pdfPageCount"
        pageCountText.visibility = View.VISIBLE
        enablePrintSettings(true)
        submitPrintButton.isEnabled = true

        // Build previews
        loadFilePreview(uri)
        // Update cost
        updateCostCalculation()
    }

    private fun initMultiDocumentViews() {
        // Initialize RecyclerView showing added documents
        documentsRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initViews() {
        pricePerPageColorPdfText = findViewById(R.id.pricePerPageColorPdfText)
        pricePerPageBwPdfText = findViewById(R.id.pricePerPageBwPdfText)
        pricePerPageColorImageText = findViewById(R.id.pricePerPageColorImageText)
        pricePerPageBwImageText = findViewById(R.id.pricePerPageBwImageText)

        // FloatingActionButton for contact
        contactUsFab = findViewById(R.id.contactUsFab)

        documentsRecyclerView = findViewById(R.id.documentsRecyclerView)
        addMoreButton = findViewById(R.id.addMoreDocumentsButton)
        documentCountText = findViewById(R.id.documentCountText)
        backButton = findViewById(R.id.backButton)
        userProfileImage = findViewById(R.id.userProfileImage)
        documentsRecyclerView = findViewById(R.id.documentsRecyclerView)
        addMoreButton = findViewById(R.id.addMoreDocumentsButton)
        documentCountText = findViewById(R.id.documentCountText)
        backButton = findViewById(R.id.backButton)
        userProfileImage = findViewById(R.id.userProfileImage)
        printerNameSummary = findViewById(R.id.printerNameSummary)
        changePrinterButton = findViewById(R.id.changePrinterButton)
        fileSelectButton = findViewById(R.id.fileSelectButton)
        selectedFileText = findViewById(R.id.selectedFileText)
        imageSelectButton = findViewById(R.id.imageSelectButton)
        selectedImageText = findViewById(R.id.selected_image_text)
        pageCountText = findViewById(R.id.totalPagesText)
        totalCostText = findViewById(R.id.totalCostText)
        previewContainer = findViewById(R.id.previewContainer)
        pagePreviewRecyclerView = findViewById(R.id.pagePreviewRecyclerView)
        // Horizontal strip, one item per page.
        pagePreviewRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pageRangeGroup = findViewById(R.id.pageRangeGroup)
        allPagesRadio = findViewById(R.id.allPagesRadio)
        customPagesRadio = findViewById(R.id.customPagesRadio)
        customPagesLayout = findViewById(R.id.customPagesLayout)
        customPagesEdit = findViewById(R.id.customPagesEdit)
        colorModeGroup = findViewById(R.id.colorModeGroup)
        colorRadio = findViewById(R.id.colorRadio)
        bwRadio = findViewById(R.id.bwRadio)
        copiesSpinner = findViewById(R.id.copiesSpinner)
        paperSizeSpinner = findViewById(R.id.paperSizeSpinner)
        orientationSpinner = findViewById(R.id.orientationSpinner)
        submitPrintButton = findViewById(R.id.submitPrintButton)
        // PROMO
        promoCodeLayout = findViewById(R.id.promoCodeLayout)
        promoCodeEdit = findViewById(R.id.promoCodeEdit)
        applyPromoButton = findViewById(R.id.applyPromoButton)
        promoStatusMessage = findViewById(R.id.promoStatusMessage)
        disAmount = findViewById(R.id.discountText)

        // Settings stay disabled until a file is chosen; handleSharedFile turns them back on.
        enablePrintSettings(false)
        updateEmptyState()
    }

    private var pendingUploadedDocuments: List<DocumentPrintInfo>? = null

    private fun initiatePayment() {
        // A document is needed before a printer. Both are checked before any upload starts.
        if (documentList.isEmpty()) {
            Toast.makeText(this, "Please add at least one document first", Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (printerId == null) {
            Toast.makeText(this, "Please select a printer first", Toast.LENGTH_SHORT).show()
            return
        }

        var totalAmount = calculateSubtotal()
        appliedPromoCode?.let {
            // calculateDiscount is called for its side effect on discountAmount. For example, a
            // subtotal of 50.0 with a discount of 60.0 is clamped to 0.0 below.
            calculateDiscount(it, totalAmount)
            totalAmount -= discountAmount
            if (totalAmount < 0) totalAmount = 0.0
        }
        // A discount that covers the whole subtotal leaves 0.0, which is rejected here rather than
        // passed to payment.
        if (totalAmount <= 0) {
            Toast.makeText(this, "Invalid payment amount", Toast.LENGTH_SHORT).show()
            return
        }

        // Fixed copy of the amount, so the coroutine charges the value checked above.
        val finalAmount = totalAmount

        // ── Show loading popup while documents upload ──
        lifecycleScope.launch {
            val popupView = layoutInflater.inflate(R.layout.popup_upload_progress, null)
            val progressDialog = MaterialAlertDialogBuilder(this@NewPrintPageActivity)
                .setView(popupView)
                .setCancelable(false)
                .create()
            val tvProgress = popupView.findViewById<MaterialTextView>(R.id.tvUploadProgress)
            progressDialog.show()

            // ── Upload all documents BEFORE showing payment dialog ──
            val uploadResult = uploadDocumentsBeforePayment()
            // Dismissed on both success and failure before the result is handled.
            progressDialog.dismiss()

            uploadResult.onSuccess { docs ->
                pendingUploadedDocuments = docs
                showPaymentConfirmationDialog(finalAmount)
            }.onFailure { error ->
                Toast.makeText(
                    this@NewPrintPageActivity,
                    "Upload failed: ${error.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun loadFilePreview(uri: Uri) {
        // Determine content type without opening a stream on the main thread
        val type = contentResolver.getType(uri)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val pageBitmaps = withContext(Dispatchers.IO) {
                    if (type?.startsWith("image/") == true) {
                        val bitmap = contentResolver.openInputStream(uri).use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }
                        // An image is previewed as a single page.
                        listOf(bitmap)
                    } else {
                        // Render PDF pages off the main thread
                        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
                        val list = mutableListOf<Bitmap>()
                        fileDescriptor?.use { fd ->
                            val renderer = PdfRenderer(fd)
                            for (i in 0 until renderer.pageCount) {
                                val page = renderer.openPage(i)
                                // PdfRenderer page sizes are in points, so this renders at 72 dpi.
                                // At 4 bytes per pixel, a 612×792 page uses about 1.9 MB, and
                                // every page is held in memory.
                                val bmp = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                list.add(bmp)
                                // PdfRenderer allows only one open page at a time, so each page is
                                // closed before the next is opened.
                                page.close()
                            }
                            renderer.close()
                            list
                        } ?: emptyList()
                    }
                }

                // An empty result, for example when openFileDescriptor gives null, leaves any
                // earlier preview in place.
                if (pageBitmaps.isNotEmpty()) {
                    originalPageBitmaps = pageBitmaps
                    allPageBitmaps = pageBitmaps.map { applyManipulations(it) }
                    val previewList = allPageBitmaps.mapIndexed { index, bmp ->
                        PagePreviewItem(bmp, index + 1)
                    }
                    pagePreviewAdapter = PagePreviewAdapter(previewList)
                    pagePreviewRecyclerView.adapter = pagePreviewAdapter
                    previewContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@NewPrintPageActivity, "Failed to load preview", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
