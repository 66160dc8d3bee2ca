package com.renranor.print_in

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import vibration.VibrationPatterns

/**
 * All order state lives in plain fields, and onCreate never reads savedInstanceState, so a
 * recreated activity starts with an empty document list, no promo and no pending upload.
 */
class NewPrintPageActivity : AppCompatActivity() {

    /**
     * Bound in initViews and wired in setupClickListeners to open a WhatsApp chat using
     * whatsappNumber and whatsappMessage as they stand at click time.
     */
    lateinit var contactUsFab: ExtendedFloatingActionButton

    // --- PDF-Only UI ---
    private lateinit var previewContainer: LinearLayout
    /**
     * The four price labels are refreshed by updateCostCalculation from the current price fields,
     * including when the document list is empty.
     */
    private lateinit var pricePerPageBwPdfText: MaterialTextView
    private lateinit var pricePerPageColorPdfText: MaterialTextView

    // --- Image-Only UI ---
    private var selectedImageText: MaterialTextView? = null
    private lateinit var pricePerPageBwImageText: MaterialTextView
    private lateinit var pricePerPageColorImageText: MaterialTextView

    // --- State Flag for Image Mode ---
    private var isImageActive = false

    /**
     * The single source for pricing, upload and the list UI: documentAdapter holds this same list,
     * onActivityResult caps it at five entries, and uploadDocumentsBeforePayment stores each
     * entry's position as its orderIndex.
     */
    val documentList: MutableList<DocumentItem> = mutableListOf()

    private lateinit var documentsRecyclerView: RecyclerView
    private lateinit var documentAdapter: DocumentListAdapter
    private lateinit var documentCountText: MaterialTextView
    private lateinit var addMoreButton: MaterialButton
    private lateinit var backButton: ImageButton
    private lateinit var discountAmountText: MaterialTextView
    private lateinit var submitPrintButton: MaterialButton

    private lateinit var userProfileImage: ImageView
    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth: FirebaseAuth

    // Printer Info
    internal var printerId: String? = null
    private var printerName: String? = null


    private lateinit var promoStatusMessage: MaterialTextView

    // Pricing and State
    private var pricingListener: ListenerRegistration? = null

    /**
     * These defaults apply until the first snapshot from loadPricing arrives; a snapshot replaces
     * them field by field and setDefaultPricing restores the single-sided ones after an error.
     */
    private var colorPagePrice = 2.8
    private var bwPagePrice = 2.0
    private var colorDuplexPagePrice = 5.0
    private var bwDuplexPagePrice = 2.0

    /**
     * Images have their own four prices; calculateDocumentCost and the other cost methods pick
     * them only when a document's fileType is IMAGE.
     */
    private var imageColorPagePrice = 4.0
    private var imageBwPagePrice = 3.0
    private var imageColorDuplexPagePrice = 6.0
    private var imageBwDuplexPagePrice = 5.0

    // File State
    private var selectedFileName: String? = null
    private var selectedFileUri: Uri? = null
    /**
     * Set by updateCostPreview to whether the document whose dialog is open is double-sided.
     */
    private var isDocDuplex = false
    private var manipulatedFileUri: Uri? = null // Final URI after manipulation
    /**
     * Filled from getPdfPageCount in handleSharedFile and used as the cap in calculateCustomPages;
     * updateDocumentCount also writes the document count into it.
     */
    private var pdfPageCount = 0
    /**
     * Mirrors the printer document's isDuplexActive flag and is passed to the adapter by
     * updateDuplexVisibility; an absent flag reads as false.
     */
    private var isDuplexActive = false

    // UI - PDF Controls
    private lateinit var orientationSpinner: Spinner
    /**
     * Its checked state decides grayscale both in the preview path (applyManipulations) and in the
     * uploaded PDF (createHighQualityManipulatedPdfFile).
     */
    private lateinit var bwRadio: RadioButton

    private lateinit var printerNameSummary: MaterialTextView
    private lateinit var copiesSpinner: Spinner
    private lateinit var pageRangeGroup: RadioGroup
    private lateinit var changePrinterButton: MaterialButton
    lateinit var applyPromoButton: MaterialButton
    lateinit var promoCodeEdit: TextInputEditText
    private lateinit var promoCodeLayout: TextInputLayout

    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var customPagesLayout: TextInputLayout
    private lateinit var customPagesEdit: TextInputEditText

    private lateinit var selectedFileText: MaterialTextView

    private lateinit var pageCountText: MaterialTextView
    private var pageCountDuplex = 0
    private var pageCountExt = 0
    private lateinit var paperSizeSpinner: Spinner
    private lateinit var totalCostText: MaterialTextView
    private var duplexModeGroup: RadioGroup? = null
    private lateinit var colorModeGroup: RadioGroup
    private lateinit var colorRadio: RadioButton
    private lateinit var orientationRadioGroup: RadioGroup

    // --- State Management (PDF Preview) ---
    internal var originalPageBitmaps: List<Bitmap> = emptyList()

    /**
     * Holds originalPageBitmaps after rotation and grayscale; updatePreviewForPageSelection picks
     * the visible pages from this list, so it must be rebuilt whenever orientation or colour
     * changes.
     */
    private var allPageBitmaps: List<Bitmap> = emptyList()
    // The latest preview rebuild; a newer one cancels it, so stale bitmaps never replace newer ones
    private var manipulationJob: Job? = null

    // --- Preview UI (PDF Only) ---
    private lateinit var pagePreviewRecyclerView: RecyclerView
    /**
     * A new adapter is created each time the preview changes rather than updating this one in
     * place.
     */
    private var pagePreviewAdapter: PagePreviewAdapter? = null

    internal var userName: String? = null
    internal var userPhone: String? = null
    /**
     * Set to a fresh value by processPayment, passed to the payment page, and reused as the
     * batch's invoice number; failure, cancellation, a cancelled error dialog and resetForm all
     * set it back to null.
     */
    var currentInvoiceNumber: String? = null
    /**
     * Written only after uploads succeed in initiatePayment and read by
     * processPrintRequestAfterPayment, which refuses to continue while it is empty.
     */
    internal var pendingUploadedDocuments: List<DocumentPrintInfo> = emptyList()

    // Supabase
    private var supabasePaymentUrl: String? = null
    private var supabaseAnonKey: String? = null
    private var supabasePaymentAnonKey: String? = null

    // Promo code system
    data class PromoCode(
        val code: String = "",
        val type: String = "",
        val value: Double = 0.0,
        val minimumCost: Double = 0.0,
        val isActive: Boolean = true
    )

    // Promo Code State
    internal var appliedPromoCode: PromoCode? = null
    /**
     * True only when the preload returned at least one active code; validateAndApplyPromoCode uses
     * it to choose the cached or the network check.
     */
    private var promoCodesLoaded = false
    /**
     * calculateDiscount writes its result here instead of returning it, so callers read this field
     * straight after calling it.
     */
    internal var discountAmount = 0.0
    private var cachedPromoCodes: List<PromoCode> = emptyList()

    private var userId: String? = null
    private var userPhoto: String? =null
    private var selectedImageUrl: String? = null

    private lateinit var fileSelectButton: MaterialButton

    private lateinit var imageSelectButton: MaterialButton

    /**
     * The intent extras in onCreate replace this default only when present, and each pricing
     * snapshot then overwrites it, with an empty string when the field is absent.
     */
    private var whatsappNumber = "01700000000"

    private var whatsappMessage = "I am facing problem at Inkpoint. Is there anyone avaiable to talk."

    private lateinit var filters: Map<String, String>

    /**
     * Rotation runs before grayscale, and each step draws into a new bitmap, so the input stays
     * untouched and originalPageBitmaps can be reprocessed after every settings change. For
     * example, an 800×600 page in Landscape with B/W checked becomes a 600×800 gray bitmap.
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
     * With no rendered pages there is nothing to redo, so settings changes made before any preview
     * exists return here immediately.
     */
    private fun applyManipulationsToPreview() {
        if (originalPageBitmaps.isEmpty()) return
        manipulationJob?.cancel()
        // The list comes from manipulatedBitmaps on the IO dispatcher; assigning allPageBitmaps
        // and refreshing the preview happen back on the main thread, where the views may be
        // touched.
        manipulationJob = CoroutineScope(Dispatchers.Main).launch {
            val manipulatedList = withContext(Dispatchers.IO) {
                manipulatedBitmaps()
            }
            allPageBitmaps = manipulatedList
            updatePreviewForPageSelection()
        }
    }

    /**
     * Counts pages chosen by a spec such as "1-3, 7": each range adds end - start + 1 (capped at
     * pdfPageCount, none when reversed) and each single entry adds one, so with 10 pages this
     * gives 3 + 1 = 4. Empty input or any part that fails to parse (for example "a" or "5-")
     * falls back to the whole document.
     */
    private fun calculateCustomPages(customPages: String): Int {
        // An empty spec means every page. Note that a repeated entry such as "2, 2" counts twice
        // before the final cap, giving 2 on a 10-page document.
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
                    // A reversed range such as "5-2" gives 5 - 2 + 1 = -2, which is raised to 0 so
                    // it adds no pages.
                    val rangeCount = (end - start + 1).coerceAtLeast(0)
                    count += if (rangeCount > pdfPageCount) pdfPageCount else rangeCount
                } else {
                    // The number is parsed only so a non-numeric part throws and sends the whole
                    // spec to the all-pages fallback; its value is not range-checked.
                    trimmed.toInt()
                    count++
                }
            }
            // The sum is capped at the page total, so "1-8, 1-8" on 10 pages gives 10, not 16.
            if (count > pdfPageCount) count = pdfPageCount
        } catch (e: Exception) {
            return pdfPageCount
        }
        return count
    }

    /**
     * Percentage codes take value percent of the subtotal (10 on 50.0 gives 5.0). Flat ("fixed")
     * codes are capped at the subtotal so the discount never exceeds it. Unknown types give no discount, and
     * the type is matched case-insensitively.
     */
    internal fun calculateDiscount(promoCode: PromoCode, subtotal: Double) {
        // A promo with minimumCost still gets a discount here; the minimum is checked by
        // validateFromCache and updateTotalCost, not by this method.
        discountAmount = when (promoCode.type.lowercase()) {
            "percentage" -> {
                (promoCode.value * subtotal) / 100.0
            }
            "flat", "fixed" -> {
                // For example a flat code worth 30.0 on a subtotal of 20.0 yields a discount of
                // 20.0, so the payable amount becomes zero.
                if (promoCode.value > subtotal) {
                    subtotal
                } else {
                    promoCode.value
                }
            }
            else -> 0.0
        }
    }

    /**
     * Prices one document and stores the result in its calculatedCost. Double-sided printing
     * charges the duplex price per full sheet of two pages and the single price for a leftover
     * page; for a 5-page B/W PDF at 2.0 single and 2.0 duplex that is 2 × 2.0 + 1 × 2.0 = 6.0, and
     * two copies give 12.0. File types other than PDF and IMAGE use PDF prices, and their duplex
     * sheet costs the single-page price.
     */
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

        // The page count depends on the document's own settings (all or custom pages) applied to
        // its totalPages, not on the main screen's radio buttons.
        val pagesToPrint = document.settings.getActualPageCount(document.totalPages)
        val copies = document.settings.copies

        val baseCost = if (document.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED) {
            val pairs = pagesToPrint / 2
            val odd = pagesToPrint % 2
            (odd * pageCost) + (pairs * duplexPageCost)
        } else {
            pagesToPrint * pageCost
        }

        // Copies multiply the whole document cost, so the odd-page charge is paid once per copy.
        document.calculatedCost = baseCost * copies
    }

    /**
     * Uses the same price choice and sheet arithmetic as calculateDocumentCost but only returns
     * the sum, leaving each document's calculatedCost as it was; initiatePayment and
     * validateFromCache rely on it.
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

    /**
     * Posts the order details as JSON to the configured payment endpoint and yields the checkout
     * URL found in the reply. Every problem, from missing configuration to a non-200 status, a
     * rejected status or an unparsable body, comes back as a failed Result instead of an
     * exception.
     */
    private suspend fun callSupabasePayment(
        invoiceNumber: String,
        amount: String,
        customerName: String,
        customerPhone: String,
        customerEmail: String,
        reference: String
    ): Result<String> {
        // Runs the blocking network call on the IO dispatcher so callers can invoke it from a
        // main-thread coroutine.
        return withContext(Dispatchers.IO) {
            try {
                val url = supabasePaymentUrl
                val anonKey = supabasePaymentAnonKey

                // Both the endpoint and its key must be set; loadSupabaseConfig fills them
                // asynchronously, so an early call fails here.
                if (url.isNullOrEmpty() || anonKey.isNullOrEmpty()) {
                    return@withContext Result.failure(Exception("Payment not configured"))
                }

                val urlObj = URL(url)
                val connection = urlObj.openConnection() as HttpURLConnection

                connection.apply {
                    requestMethod = "POST"

                    // IMPORTANT: Only ONE Content-Type header
                    setRequestProperty("Content-Type", "application/json")
                    // The same key is sent both as a bearer token and in the apikey header.
                    setRequestProperty("Authorization", "Bearer $anonKey")
                    setRequestProperty("apikey", anonKey) // lowercase 'a'

                    doOutput = true
                    doInput = true
                    // Connect and read each time out after 30 seconds; a timeout is caught below
                    // and becomes a failure.
                    connectTimeout = 30000
                    readTimeout = 30000
                }

                val jsonBody = JSONObject().apply {
                    put("invoice_number", invoiceNumber)
                    put("payment_amount", amount)
                    put("cust_name", customerName)
                    put("cust_phone", customerPhone)
                    put("cust_email", customerEmail)
                    put("reference", reference)
                }

                Log.d(TAG, "Request Body: $jsonBody")

                // Writing the body sends the request; reading responseCode afterwards waits for
                // the server's reply.
                OutputStreamWriter(connection.outputStream).use { writer ->
                    writer.write(jsonBody.toString())
                    writer.flush()
                }

                val responseCode = connection.responseCode
                Log.d(TAG, "Response Code: $responseCode")

                // Only exactly 200 counts as success; any other code, including other 2xx values,
                // goes to the error branch.
                if (responseCode == 200) {
                    val response = BufferedReader(
                        InputStreamReader(connection.inputStream)
                    ).use { it.readText() }

                    Log.d(TAG, "=== PayStation Response ===")
                    Log.d(TAG, response)

                    val jsonResponse = JSONObject(response)

                    // Check if payment was successful from status_code
                    val statusCode = jsonResponse.optString("status_code", "")
                    val status = jsonResponse.optString("status", "")
                    val message = jsonResponse.optString("message", "")

                    // The reply is rejected only when none of the four signs holds: a status_code
                    // of "0000" or "200", or a status containing "success" or "pending". The
                    // contains checks are case-sensitive, so "SUCCESS" alone does not pass.
                    if (statusCode != "0000" && statusCode != "200" &&
                        !status.contains("success") && !status.contains("pending")) {
                        return@withContext Result.failure(
                            Exception(message.ifEmpty { "Payment request failed" })
                        )
                    }

                    // Try to extract the payment URL - check more possible field names
                    val paymentUrl = when {
                        // Known key names are tried in this fixed order and the first key present
                        // wins, even if its value is blank; a blank value then fails the check
                        // below instead of trying the next key.
                        jsonResponse.has("payment_url") ->
                            jsonResponse.getString("payment_url")
                        jsonResponse.has("paymentUrl") ->
                            jsonResponse.getString("paymentUrl")
                        jsonResponse.has("redirect_url") ->
                            jsonResponse.getString("redirect_url")
                        jsonResponse.has("redirectUrl") ->
                            jsonResponse.getString("redirectUrl")
                        jsonResponse.has("url") ->
                            jsonResponse.getString("url")
                        jsonResponse.has("payment_link") ->
                            jsonResponse.getString("payment_link")
                        jsonResponse.has("paymentLink") ->
                            jsonResponse.getString("paymentLink")
                        jsonResponse.has("checkout_url") ->
                            jsonResponse.getString("checkout_url")
                        jsonResponse.has("checkoutUrl") ->
                            jsonResponse.getString("checkoutUrl")
                        else -> {
                            // Check all keys for any URL-like values
                            var foundUrl: String? = null
                            // When no known key exists, every top-level value is read as a string
                            // and the first one starting with "http" (case-sensitive) is taken;
                            // values that cannot be read as a string are skipped.
                            for (key in jsonResponse.keys().asSequence().toList()) {
                                try {
                                    val value = jsonResponse.getString(key)
                                    if (value.startsWith("http", false)) {
                                        foundUrl = value
                                        break
                                    }
                                } catch (e: Exception) {
                                    continue
                                }
                            }
                            foundUrl
                        }
                    }

                    // isNullOrBlank treats both a missing URL and an empty string as no URL.
                    if (!paymentUrl.isNullOrBlank()) {
                        return@withContext Result.success(paymentUrl)
                    }

                    // Show all response keys for debugging
                    val allKeys = mutableListOf<String>()
                    jsonResponse.keys().forEach { allKeys.add(it) }

                    Result.failure(Exception(
                        "No payment URL in response.\n\n" +
                                "API returned:\n" +
                                "Status: $status\n" +
                                "Message: $message\n" +
                                "Available keys: ${allKeys.joinToString(", ")}"
                    ))
                } else {
                    // The error stream can be absent, in which case reading it throws and the
                    // placeholder text is used in the failure message.
                    val errorText = try {
                        BufferedReader(InputStreamReader(connection.errorStream))
                            .use { it.readText() }
                    } catch (e: Exception) {
                        "No error details available"
                    }

                    Result.failure(Exception("Server error ($responseCode): $errorText"))
                }

            } catch (e: Exception) {
                // Malformed URLs, network errors and invalid JSON all end here as a failure
                // carrying the original exception.
                Result.failure(e)
            }
        }
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size through a colour filter whose
     * saturation is 0, which removes colour while keeping brightness; the source bitmap is not
     * changed.
     */
    private fun convertToGrayscale(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    /**
     * Builds the upload copy of a PDF at four times its page size: each chosen page is rendered in
     * print mode, turned when Landscape is chosen, grayed when B/W is checked and written as one
     * page of a new PDF in the cache directory. Page choice, orientation and colour are read from
     * the screen-level controls, not from a DocumentItem's settings, so every PDF converted in one
     * upload pass gets the same ones.
     */
    private fun createHighQualityManipulatedPdfFile(sourceUri: Uri): Uri {
        val fileName = "manipulated_${System.currentTimeMillis()}.pdf"
        val file = File(cacheDir, fileName)

        val pdfDocument = PdfDocument()

        // If the descriptor cannot be opened the block is skipped, and a PDF with no pages is
        // still written and returned.
        contentResolver.openFileDescriptor(sourceUri, "r")?.use { descriptor ->
            val renderer = PdfRenderer(descriptor)
            val totalPages = renderer.pageCount

            // Custom indices come back sorted and without duplicates, so pages are written in
            // document order whatever order the user typed them in.
            val pagesToPrint = if (allPagesRadio.isChecked) {
                (0 until totalPages).toList()
            } else {
                getCustomPageIndices(customPagesEdit.text.toString(), totalPages)
            }

            var pageNumber = 0

            for (pageIndex in pagesToPrint) {
                // Output pages are numbered 1, 2, 3… in write order, independent of the source
                // page index.
                pageNumber++
                val page = renderer.openPage(pageIndex)

                // TINGKATKAN RESOLUSI MAKSIMUM UNTUK KUALITAS BAGUS
                val scaleFactor = 4.0f  // 4x sangat baik untuk kualitas
                // The sizes are page points times four; a 595×842 page becomes a 2380×3368 bitmap,
                // about 32 MB at four bytes per pixel, so only one page's bitmaps are kept alive
                // at a time.
                val scaledWidth = (page.width * scaleFactor).toInt()
                val scaledHeight = (page.height * scaleFactor).toInt()

                // Tentukan rotasi yang diperlukan berdasarkan seleksi orientasi
                val targetOrientation = orientationSpinner.selectedItem.toString()
                val needsRotation = targetOrientation == "Landscape"

                val rotationDegrees = if (needsRotation) 90f else 0f

                // Hitung dimensi halaman akhir setelah rotasi
                val finalWidth: Int
                val finalHeight: Int

                // A 90° turn swaps the sides, so the PDF page is 3368×2380 for the example above,
                // matching the rotated bitmap exactly.
                if (needsRotation) {
                    finalWidth = scaledHeight
                    finalHeight = scaledWidth
                } else {
                    finalWidth = scaledWidth
                    finalHeight = scaledHeight
                }

                // Buat bitmap dan render halaman PDF
                val bitmap = Bitmap.createBitmap(
                    scaledWidth,
                    scaledHeight,
                    Bitmap.Config.ARGB_8888
                )

                // Gunakan RENDER_MODE_FOR_PRINT untuk kualitas terbaik
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                // PdfRenderer allows only one open page at a time, so the page is closed as soon
                // as it has been rendered.
                page.close()

                // Rotasi jika diperlukan
                var finalBitmap = bitmap
                if (rotationDegrees != 0f) {
                    finalBitmap = rotateBitmap(bitmap, rotationDegrees)
                }

                // Pertahankan sebagai warna atau konversi ke hitam putih sesuai seleksi
                if (bwRadio.isChecked) {
                    finalBitmap = convertToGrayscale(finalBitmap)
                }

                // Skip manipulations (brightness, contrast, etc.) for high quality

                // Buat halaman PDF dengan dimensi final
                val pageInfo = PdfDocument.PageInfo.Builder(finalWidth, finalHeight, pageNumber).create()
                // The output page is sized to the final bitmap, which is why drawing at (0, 0)
                // below fills it with no scaling.
                val pdfPage = pdfDocument.startPage(pageInfo)

                // Gambar bitmap ke halaman PDF dengan render berkualitas tinggi
                val canvas = pdfPage.canvas
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }

                canvas.drawBitmap(finalBitmap, 0f, 0f, paint)
                // Once the page is finished its pixels are stored in the document, so the bitmaps
                // can be freed before the next page is rendered.
                pdfDocument.finishPage(pdfPage)

                // Bersihkan bitmap
                if (finalBitmap != bitmap) {
                    bitmap.recycle()
                }
                finalBitmap.recycle()
            }

            renderer.close()
        }

        // Tulis ke file
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        pdfDocument.close()

        // The file is shared through the app's FileProvider with authority packageName +
        // ".fileprovider", so that provider must be able to serve files from cacheDir.
        return FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            file
        )
    }

    /**
     * Moves the CPU- and memory-heavy PDF rebuild onto the IO dispatcher; called once per PDF by
     * uploadDocumentsBeforePayment.
     */
    private suspend fun createManipulatedFile(sourceUri: Uri): Uri {
        return withContext(Dispatchers.IO) {
            // For PDFs, create a new PDF with high-quality manipulations
            createHighQualityManipulatedPdfFile(sourceUri)
        }
    }

    /**
     * Display-quality variant: every page is rendered at its own size, passed through
     * applyManipulations and written to a page sized to the result, ignoring any custom page
     * selection.
     */
    @Throws(IOException::class)
    private fun createManipulatedPdfFile(sourceUri: Uri): Uri {
        val fileName = "manipulated_${System.currentTimeMillis()}.pdf"
        val file = File(cacheDir, fileName)

        val pdfDocument = PdfDocument()

        contentResolver.openFileDescriptor(sourceUri, "r")?.use { descriptor ->
            val renderer = PdfRenderer(descriptor)
            val totalPages = renderer.pageCount

            // Process all pages with manipulations applied
            var pageNumber = 0
            for (i in 0 until totalPages) {
                val page = renderer.openPage(i)

                // Render at original size first
                val width = page.width
                val height = page.height
                var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()

                // Apply manipulations
                bitmap = applyManipulations(bitmap)

                // Create new page in output PDF
                pageNumber++
                val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, pageNumber).create()
                val pdfPage = pdfDocument.startPage(pageInfo)

                // Draw manipulated bitmap to PDF page
                pdfPage.canvas.drawBitmap(bitmap, 0f, 0f, null)
                pdfDocument.finishPage(pdfPage)
            }

            renderer.close()
        }

        // Write to file
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        pdfDocument.close()

        return FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            file
        )
    }

    /**
     * Prices a single-file job with PDF prices only, as pages × price × copies; for example 4
     * pages in B/W at 2.0 with 3 copies gives "24.00". selectedFileUri must be set, since the
     * non-null assertion throws otherwise.
     */
    private fun createPrintJob(transactionId: String): PrintJob {
        val pageCount = if (allPagesRadio.isChecked) pdfPageCount else calculateCustomPages(customPagesEdit.text.toString())
        val isColor = colorRadio.isChecked
        val pricePerPage = if (isColor) colorPagePrice else bwPagePrice
        val copies = copiesSpinner.selectedItem.toString().toInt()
        // The copies value is parsed from the spinner text, which setupSpinners fills with the
        // numbers 1 to 99.
        val totalPrice = pageCount * pricePerPage * copies
        return PrintJob(
            id = UUID.randomUUID().toString(),
            fileName = getFileName(selectedFileUri!!),
            timestamp = System.currentTimeMillis(),
            pageSelection = if (allPagesRadio.isChecked) "all" else customPagesEdit.text.toString(),
            colorMode = if (colorRadio.isChecked) "color" else "blackwhite",
            copies = copies,
            paperSize = paperSizeSpinner.selectedItem.toString(),
            orientation = orientationSpinner.selectedItem.toString(),
            quality = "Standard",
            status = "pending",
            userId = userId ?: "",
            printerId = printerId ?: "",
            printerName = printerName,
            totalCost = String.format("%.2f", totalPrice),
            totalPages = pageCount.toString(),
            transactionId,
            paymentInvoiceNumber = transactionId,
            paymentStatus = "completed",
            uName = userName,
            userPhone = userPhone
        )
    }

    /**
     * The cost is stored as given, not recomputed. The job's invoice number comes from
     * currentInvoiceNumber, or fallbackInvoiceNumber when that is null.
     */
    private fun createPrintJobWithPayment(fallbackInvoiceNumber: String, totalCost: String, transactionId: String): PrintJob {
        // Page count and copies are read from the main-screen controls at the moment of the call.
        val pageCount = if (allPagesRadio.isChecked) pdfPageCount else calculateCustomPages(customPagesEdit.text.toString())
        val copies = copiesSpinner.selectedItem.toString().toInt()
        return PrintJob(
            id = UUID.randomUUID().toString(),
            fileName = getFileName(selectedFileUri!!),
            timestamp = System.currentTimeMillis(),
            pageSelection = if (allPagesRadio.isChecked) "all" else customPagesEdit.text.toString(),
            colorMode = if (colorRadio.isChecked) "color" else "blackwhite",
            copies = copies,
            paperSize = paperSizeSpinner.selectedItem.toString(),
            orientation = orientationSpinner.selectedItem.toString(),
            quality = "Standard",
            status = "pending",
            userId = userId ?: "",
            printerId = printerId ?: "",
            printerName = printerName,
            totalCost = totalCost,
            totalPages = pageCount.toString(),
            paymentInvoiceNumber = currentInvoiceNumber ?: fallbackInvoiceNumber,
            paymentStatus = "completed",
            paymentTransactionId = transactionId,
            uName = userName
        )
    }

    /**
     * ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
     * needed.
     */
    private fun dialNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    /**
     * Turns the main-screen print controls on or off together and dims their groups to half
     * opacity when off.
     */
    private fun enablePrintSettings(enable: Boolean) {
        allPagesRadio.isEnabled = enable
        customPagesRadio.isEnabled = enable
        // The custom page field stays disabled unless custom pages is also checked, even when the
        // controls are enabled.
        customPagesEdit.isEnabled = enable && customPagesRadio.isChecked
        colorRadio.isEnabled = enable
        bwRadio.isEnabled = enable
        copiesSpinner.isEnabled = enable
        paperSizeSpinner.isEnabled = enable
        orientationSpinner.isEnabled = enable
        val alpha = if (enable) 1.0f else 0.5f
        pageRangeGroup.alpha = alpha
        colorModeGroup.alpha = alpha
        copiesSpinner.alpha = alpha
        paperSizeSpinner.alpha = alpha
        orientationSpinner.alpha = alpha
    }

    
    /**
     * Turns a 1-based spec into sorted, distinct 0-based indices limited to the document. For
     * example "3-5, 1, 4" on 4 pages gives [0, 2, 3]: the range yields 2 and 3, the single entries
     * 0 and 3, and the duplicate 3 is dropped. Reversed ranges and out-of-range numbers are
     * skipped, so "9" on 4 pages gives an empty list, while a part that fails to parse selects
     * every page.
     */
    private fun getCustomPageIndices(pageRange: String, totalPages: Int): List<Int> {
        if (pageRange.isEmpty()) {
            return (0 until totalPages).toList()
        }
        
        val indices = mutableListOf<Int>()
        try {
            val pageGroups = pageRange.split(",")
            
            for (group in pageGroups) {
                val trimmedGroup = group.trim()
                if (trimmedGroup.contains("-")) {
                    val startEnd = trimmedGroup.split("-")
                    val start = startEnd[0].trim().toInt() - 1 // 0-based
                    val end = startEnd[1].trim().toInt() - 1   // 0-based
                    
                    // The loop end is clamped to the last page and each index is checked again, so
                    // "0-2" adds only index 0 and 1.
                    if (start <= end) {
                        for (i in start..minOf(end, totalPages - 1)) {
                            if (i >= 0 && i < totalPages) {
                                indices.add(i)
                            }
                        }
                    }
                } else {
                    val pageIndex = trimmedGroup.toInt() - 1 // 0-based
                    if (pageIndex >= 0 && pageIndex < totalPages) {
                        indices.add(pageIndex)
                    }
                }
            }
            
            // Remove duplicates and sort
            return indices.distinct().sorted()
            
        } catch (e: Exception) {
            e.printStackTrace()
            // Return all pages if parsing fails
            return (0 until totalPages).toList()
        }
    }

    /**
     * Prefers the provider's display name; when the query throws, for instance because moveToFirst
     * found no row and getString failed, the last segment of the URI path is used instead.
     */
    private fun getFileName(uri: Uri): String {
        var fileName = "unknown"
        
        try {
            // A null cursor returns "unknown" straight away without trying the path fallback.
            val cursor = contentResolver.query(uri, null, null, null, null) ?: return fileName
            cursor.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex == -1) {
                    return "unknown"
                }
                // The returns inside use leave getFileName itself, closing the cursor on the way
                // out.
                it.moveToFirst()
                return it.getString(nameIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // If cursor fails, try to get the filename from the URI path
        val path = uri.lastPathSegment
        // The last path segment is already free of slashes in most cases; substringAfterLast also
        // strips any that remain encoded in it.
        if (path != null) {
            fileName = path.substringAfterLast("/")
        }
        
        return fileName
    }

    /**
     * Returns 0 for anything PdfRenderer cannot open, including images and damaged files, so
     * processSelectedFile asks only for PDFs.
     */
    private fun getPdfPageCount(uri: Uri): Int {
        var pageCount = 0
        
        try {
            val fileDescriptor = contentResolver.openFileDescriptor(uri, "r") ?: return 0
            
            fileDescriptor.use {
                val pdfRenderer = PdfRenderer(it)
                pageCount = pdfRenderer.pageCount
                pdfRenderer.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        
        return pageCount
    }

    // Method to get selected page bitmaps for preview
    private fun getSelectedPageBitmaps(pageRange: String): List<PagePreviewItem> {
        // Works on 1-based page numbers against allPageBitmaps. Unlike the index helpers it keeps
        // the typed order and duplicates, so "3, 1-2" on five pages shows pages 3, 1, 2. A
        // selection that matches nothing, or fails to parse, shows every page instead.
        if (pageRange.isEmpty() || allPageBitmaps.isEmpty()) {
            // Return all page bitmaps if no specific range is specified or bitmaps not set
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        val selectedItems = mutableListOf<PagePreviewItem>()
        
        try {
            val pageGroups = pageRange.split(",")
            
            for (group in pageGroups) {
                val trimmedGroup = group.trim()
                if (trimmedGroup.contains("-")) {
                    val startEnd = trimmedGroup.split("-")
                    val start = startEnd[0].trim().toInt()
                    val end = startEnd[1].trim().toInt()
                    
                    if (start <= end) {
                        // The range end is clamped to the number of bitmaps, so "4-99" on five
                        // pages adds pages 4 and 5.
                        for (i in start..minOf(end, allPageBitmaps.size)) {
                            if (i > 0 && i <= allPageBitmaps.size) {
                                selectedItems.add(PagePreviewItem(allPageBitmaps[i - 1], i))
                            }
                        }
                    }
                } else {
                    val pageNum = trimmedGroup.toInt()
                    if (pageNum > 0 && pageNum <= allPageBitmaps.size) {
                        selectedItems.add(PagePreviewItem(allPageBitmaps[pageNum - 1], pageNum))
                    }
                }
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
            // Return all bitmaps if parsing fails
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        // If no valid pages were selected, return all
        if (selectedItems.isEmpty()) {
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        return selectedItems
    }



    // Helper method to get selected page indices for preview
    private fun getSelectedPageIndicesForPreview(pageRange: String, totalPages: Int): List<Int> {
        // Same parsing rules as getCustomPageIndices: 1-based input, 0-based sorted distinct
        // output, and every page on empty or unparsable input.
        if (pageRange.isEmpty()) {
            return (0 until totalPages).toList()
        }
        
        val indices = mutableListOf<Int>()
        try {
            val pageGroups = pageRange.split(",")
            
            for (group in pageGroups) {
                val trimmedGroup = group.trim()
                if (trimmedGroup.contains("-")) {
                    val startEnd = trimmedGroup.split("-")
                    val start = startEnd[0].trim().toInt() - 1
                    val end = startEnd[1].trim().toInt() - 1
                    
                    if (start <= end) {
                        for (i in start..minOf(end, totalPages - 1)) {
                            if (i >= 0 && i < totalPages) {
                                indices.add(i)
                            }
                        }
                    }
                } else {
                    val pageIndex = trimmedGroup.toInt() - 1
                    if (pageIndex >= 0 && pageIndex < totalPages) {
                        indices.add(pageIndex)
                    }
                }
            }
            
            return indices.distinct().sorted()
            
        } catch (e: Exception) {
            e.printStackTrace()
            return (0 until totalPages).toList()
        }
    }

    /**
     * Loads one file handed over by another app: the settings return to defaults, the labels and
     * preview are filled, and processSelectedFile adds it to the document list like a picked file.
     */
    private fun handleSharedFile(uri: Uri) {
        selectedFileUri = uri
        try {
            // Only the read and write grant bits from the incoming intent are kept.
            // takePersistableUriPermission throws SecurityException when the sender did not grant
            // persistable access; that is caught and the file is still processed.
            val takeFlags = intent.flags and
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            contentResolver.takePersistableUriPermission(uri, takeFlags)
        } catch (e: SecurityException) {
            e.printStackTrace()
            Toast.makeText(this, "Permission denied for this file", Toast.LENGTH_LONG).show()
        }

        // Must run before the preview is built so that orientation and colour start at Portrait
        // and Color.
        resetPrintSettingsToDefaults()
        selectedFileText.text = "Shared file: ${getFileName(uri)}"
        pdfPageCount = getPdfPageCount(uri)
        pageCountText.text = "Total Pages: $pdfPageCount"
        pageCountText.visibility = View.VISIBLE
        enablePrintSettings(true)
        submitPrintButton.isEnabled = true

        // Build previews
        loadFilePreview(uri)
        // Update cost
        updateCostCalculation()
        // Adding the document happens here, separately from loadFilePreview, so the file is read
        // once for the single-file preview and again for its list entry.
        processSelectedFile(uri)
    }

    /**
     * Only a layout manager is set here; setupMultiDocumentAdapter attaches the adapter later in
     * onCreate.
     */
    private fun initMultiDocumentViews() {
        // Initialize RecyclerView showing added documents
        documentsRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Binds every view field, so it must run before any method that touches a lateinit view; the
     * last two calls disable the print controls and show the empty state until a document arrives.
     */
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
        discountAmountText = findViewById(R.id.discountText)

        // The controls stay disabled until a file is loaded; handleSharedFile turns them back on.
        enablePrintSettings(false)
        updateEmptyState()
    }

    /**
     * Entry point of the pay-and-submit chain, started by the submit button. It checks there is a
     * document and a printer, prices the order, uploads every document, and only after a
     * successful upload shows the payment confirmation.
     */
    fun initiatePayment() {
        if (documentList.isEmpty()) {
            Toast.makeText(this, "Please add at least one document first", Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (printerId == null) {
            Toast.makeText(this, "Please select a printer first", Toast.LENGTH_SHORT).show()
            return
        }

        // Example: a subtotal of 50.0 with a 10 percentage code gives 45.0; a flat code of 60.0
        // caps the discount at 50.0, leaving 0.0, which is rejected below.
        var totalAmount = calculateSubtotal()
        appliedPromoCode?.let {
            calculateDiscount(it, totalAmount)
            totalAmount -= discountAmount
            if (totalAmount < 0) totalAmount = 0.0
        }
        // A zero amount can come from an empty order or a full discount; either way no upload or
        // payment starts.
        if (totalAmount <= 0) {
            Toast.makeText(this, "Invalid payment amount", Toast.LENGTH_SHORT).show()
            return
        }

        val finalAmount = totalAmount

        // ── Show loading popup while documents upload ──
        lifecycleScope.launch {
            val popupView = layoutInflater.inflate(R.layout.popup_upload_progress, null)
            val progressDialog = MaterialAlertDialogBuilder(this@NewPrintPageActivity)
                .setView(popupView)
                .setCancelable(false)
                .create()
            progressDialog.show()

            // ── Upload all documents BEFORE showing payment dialog ──
            val uploadResult = uploadDocumentsBeforePayment()
            // The dialog is closed before the result is examined, so it disappears on failure as
            // well as on success.
            progressDialog.dismiss()

            // The uploaded list is kept for processPrintRequestAfterPayment, since the payment
            // result arrives later through onActivityResult.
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

    /**
     * Builds the main-screen preview for a single file: an image becomes one page, anything else
     * is rendered as a PDF at native size. The raw pages go to originalPageBitmaps and their
     * adjusted copies to allPageBitmaps before a new adapter is attached.
     */
    private fun loadFilePreview(uri: Uri) {
        // Determine content type without opening a stream on the main thread
        val type = contentResolver.getType(uri)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val pageBitmaps = withContext(Dispatchers.IO) {
                    // The type comes from the content resolver, so a provider that reports no type
                    // is treated as a PDF.
                    if (type?.startsWith("image/") == true) {
                        val bitmap = contentResolver.openInputStream(uri).use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }
                        listOf(bitmap)
                    } else {
                        // Render PDF pages off the main thread
                        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
                        val list = mutableListOf<Bitmap>()
                        fileDescriptor?.use { fd ->
                            val renderer = PdfRenderer(fd)
                            for (i in 0 until renderer.pageCount) {
                                val page = renderer.openPage(i)
                                val bmp = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                list.add(bmp)
                                page.close()
                            }
                            renderer.close()
                            list
                        } ?: emptyList()
                    }
                }

                // If nothing was rendered, the previous preview and bitmaps are left in place.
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

    /**
     * Renders 400-pixel-wide thumbnails of the pages the main controls select; a 595×842 page
     * becomes 400×566. On an exception the pages rendered so far are returned instead of nothing.
     */
    internal fun loadPdfThumbnails(fileUri: Uri): List<Bitmap> {
        val bitmaps = mutableListOf<Bitmap>()

        return try {
            val pfd = contentResolver.openFileDescriptor(fileUri, "r")
                ?: return bitmaps

            pfd.use { fileDescriptor ->
                val pdfRenderer = PdfRenderer(fileDescriptor)
                val pageCount = pdfRenderer.pageCount

                // Determine which pages to preview based on user selection
                val pagesToPreview = if (customPagesRadio.isChecked) {
                    // A custom choice with an empty field shows every page rather than none.
                    val customPagesText = customPagesEdit.text.toString()
                    if (customPagesText.isNotEmpty()) {
                        getSelectedPageIndicesForPreview(customPagesText, pageCount)
                    } else {
                        // If custom pages selected but empty, show all pages
                        (0 until pageCount).toList()
                    }
                } else {
                    // All pages is selected or default
                    (0 until pageCount).toList()
                }

                // Generate bitmaps for selected pages
                pagesToPreview.forEach { pageIndex ->
                    if (pageIndex < pageCount) {
                        val page = pdfRenderer.openPage(pageIndex)
                        // The height keeps the page's aspect ratio: 400 × height ÷ width,
                        // truncated to an integer.
                        val bitmap = Bitmap.createBitmap(
                            400,
                            (400 * (page.height.toFloat() / page.width)).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmaps.add(bitmap)
                        page.close()
                    }
                }
                pdfRenderer.close()
            }
            bitmaps
        } catch (e: Exception) {
            e.printStackTrace()
            bitmaps
        }
    }

    /**
     * Keeps the prices in sync with the printer's devices document for as long as the listener
     * lives, replacing any previous listener first. Every successful snapshot updates the price
     * fields, the image and duplex switches and the WhatsApp details, then recalculates the
     * displayed cost.
     */
    private fun loadPricing() {
        pricingListener?.remove()

        // A null printerId is turned into the document id "null" by toString, which then takes the
        // not-found path below.
        val docRef = firestore.collection("devices").document(printerId.toString())
        // The callback runs for the first snapshot and again on every later change, so the prices
        // can change while the user is building an order.
        pricingListener = docRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "Firebase listener error: ${error.message}")
                setDefaultPricing()
                updateCostCalculation()
                return@addSnapshotListener
            }

            if (snapshot != null && snapshot.exists()) {
                try {
                    // BW & Color with default values
                    colorPagePrice = snapshot.getDouble("colorPrice")
                        ?: snapshot.getString("colorPrice")?.toDoubleOrNull() ?: 2.8

                    // Each price accepts a number or a numeric string and otherwise uses its
                    // default: "3.5" gives 3.5, while "abc" or a missing field gives the default.
                    bwPagePrice = snapshot.getDouble("bwPrice")
                        ?: snapshot.getString("bwPrice")?.toDoubleOrNull() ?: 2.0

                    // BW & Color For image prices
                    imageColorPagePrice = snapshot.getDouble("imageColorPrice")
                        ?: snapshot.getString("imageColorPrice")?.toDoubleOrNull() ?: 4.0

                    imageBwPagePrice = snapshot.getDouble("imageBwPrice")
                        ?: snapshot.getString("imageBwPrice")?.toDoubleOrNull() ?: 3.0

                    // Bw & Color Duplex prices
                    colorDuplexPagePrice = snapshot.getDouble("colorDuplexPrice")
                        ?: snapshot.getString("colorDuplexPrice")?.toDoubleOrNull() ?: 2.8

                    bwDuplexPagePrice = snapshot.getDouble("bwDuplexPrice")
                        ?: snapshot.getString("bwDuplexPrice")?.toDoubleOrNull() ?: 2.0

                    // Bw & Color Duplex prices for images
                    imageColorDuplexPagePrice = snapshot.getDouble("imageColorDuplexPagePrice")
                        ?: snapshot.getString("imageColorDuplexPagePrice")?.toDoubleOrNull() ?: 2.8

                    imageBwDuplexPagePrice = snapshot.getDouble("imageBwDuplexPrice")
                        ?: snapshot.getString("imageBwDuplexPrice")?.toDoubleOrNull() ?: 2.0

                    // Active Status
                    isImageActive = snapshot.getBoolean("isImageActive") == true
                    isDuplexActive = snapshot.getBoolean("isDuplexActive") == true

                    // WhatsApp Information
                    whatsappMessage = snapshot.getString("whatsappMessage") ?: ""
                    // An absent field becomes an empty string, replacing any value that came from
                    // the intent.
                    whatsappNumber = snapshot.getString("whatsappNumber") ?: ""

                    // Update UI on main thread
                    runOnUiThread {
                        // Update image button state
                        imageSelectButton.isEnabled = isImageActive
                        // The click listener is bound again on every snapshot, replacing the one
                        // from setupClickListeners, so a disabled button only shows a message.
                        if(!isImageActive){
                            imageSelectButton.alpha = 0.5f
                            imageSelectButton.text = "Images Unavailable"
                            imageSelectButton.setOnClickListener {
                                Toast.makeText(this, "Image printing is currently disabled for this printer", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            imageSelectButton.alpha = 1.0f
                            imageSelectButton.text = getString(R.string.images)
                            imageSelectButton.setOnClickListener {
                                pickImageFile()
                            }
                        }

                        // Duplex availability and totals are refreshed after the new prices and
                        // flags are in place.
                        updateDuplexVisibility()
                        updateCostCalculation()
                    }

                } catch (e: Exception) {
                    Log.e(TAG, "Error processing document: ${e.message}")
                    setDefaultPricing()
                    updateCostCalculation()
                }
            } else {
                // A missing document resets to the default prices and turns off images and duplex.
                Log.d(TAG, "Device not found in Firebase, using defaults")
                setDefaultPricing()
                updateCostCalculation()
            }
        }
    }

    /**
     * Reads the storage and payment settings once; uploadDocumentsBeforePayment fetches the same
     * document again itself, so only the payment fields set here are used later.
     */
    private fun loadSupabaseConfig() {
        firestore.collection("supabase_config")
            .document("default")
            .get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    supabaseAnonKey = document.getString("supabaseAnonKey")
                    supabasePaymentUrl = document.getString("paymentUrl")
                    supabasePaymentAnonKey = document.getString("paymentAnonKey")

                    // Incomplete configuration only shows a message here; the payment path refuses
                    // later if its values are still empty.
                    if (supabaseAnonKey.isNullOrEmpty()) {
                        Toast.makeText(this, "Upload configuration incomplete", Toast.LENGTH_SHORT).show()
                    }
                    if (supabasePaymentUrl.isNullOrEmpty() || supabasePaymentAnonKey.isNullOrEmpty()) {
                        Toast.makeText(this, "Payment configuration incomplete",Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "Configuration missing",Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to load configuration",Toast.LENGTH_SHORT).show()
            }
    }
    
    /**
     * An anonymous user always gets the built-in profile image; anyone else, including when no
     * user is signed in, gets userPhoto loaded by Coil, with the same image as placeholder and on
     * error.
     */
    private fun loadUserProfile(){
        val user = auth.currentUser
        if (user != null && user.isAnonymous) {
            userProfileImage.setImageResource(R.drawable.ic_profile_pic)
        } else {
            val imageLoader = userProfileImage.context.imageLoader
            val request = ImageRequest.Builder(userProfileImage.context)
                .data(userPhoto)
                .target(userProfileImage)
                .crossfade(true)
                .placeholder(R.drawable.ic_profile_pic)
                .error(R.drawable.ic_profile_pic)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * True when any of B/W, Landscape or custom pages is chosen on the main screen.
     */
    private fun needsFileManipulation(): Boolean {
        val isBW = bwRadio.isChecked
        val isLandscape = orientationSpinner.selectedItem.toString() == "Landscape"
        val isCustomPages = customPagesRadio.isChecked

        return isBW || isLandscape || isCustomPages
    }

    private fun openPaymentInWebView(paymentUrl: String) {
        try {
            // The invoice number passed here must be set by processPayment before this is called.
            val intent = Intent(this, PayStationWebViewActivity::class.java).apply {
                putExtra(PayStationWebViewActivity.EXTRA_PAYMENT_URL, paymentUrl)
                putExtra(PayStationWebViewActivity.EXTRA_INVOICE_NUMBER, currentInvoiceNumber)
            }
            // The outcome comes back through onActivityResult under REQUEST_PAYMENT, with the
            // invoice number passed alongside the URL.
            startActivityForResult(intent, REQUEST_PAYMENT)
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to open payment page", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a wa.me link, URL-encoding the message into the text parameter when there is one.
     */
    private fun openWhatsAppChat(number: String, message: String = "") {
        try {
            val url = if (message.isNotEmpty()) {
                "https://wa.me/$number?text=${Uri.encode(message)}"
            } else {
                "https://wa.me/$number"
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url.toUri()
            startActivity(intent)

        } catch (e: Exception) {
            // Any exception, such as no app able to open the link, is caught and only shown as a
            // message.
            Toast.makeText(this, "WhatsApp not installed or error occurred", Toast.LENGTH_SHORT).show()
        }
    }

    // File picker methods
    fun pickDocumentFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, REQUEST_PICK_FILE)
    }

    fun pickImageFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // Both pickers share REQUEST_PICK_FILE, so the request code alone does not tell PDFs from
        // images.
        startActivityForResult(intent, REQUEST_PICK_FILE)
    }

    // Preload active promo codes for faster validation
    private fun preloadPromoCodes() {
        // Fetches every active code once so that later checks need no network round trip; each
        // document that cannot be mapped to PromoCode is dropped.
        firestore.collection("promoCodes")
            .whereEqualTo("isActive", true)
            .get()
            .addOnSuccessListener { documents ->
                cachedPromoCodes =
                    documents.documents.mapNotNull { doc -> doc.toObject(PromoCode::class.java) }
                // An empty result keeps the flag false, so validation then falls back to the
                // network query.
                promoCodesLoaded = !cachedPromoCodes.isEmpty()
                Log.d("PromoCode", "Preloaded ${cachedPromoCodes.size} promo codes")
            }
            .addOnFailureListener { e ->
                Log.e("PromoCode", "Failed to preload promo codes: ${e.message}")
                promoCodesLoaded = false
            }
    }

    /**
     * Takes the already formatted amount from the confirmation dialog, creates a new invoice
     * number and asks callSupabasePayment for a checkout URL, opening it on success or showing the
     * error dialog otherwise.
     */
    fun processPayment(amount: String) {
        if (supabasePaymentUrl.isNullOrEmpty() || supabasePaymentAnonKey.isNullOrEmpty()) {
            Toast.makeText(this, "Payment system not configured. Please try again.", Toast.LENGTH_LONG).show()
            return
        }

        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Initializing payment...")
        progressDialog.setCancelable(false)
        progressDialog.show()

        // Example: "INV_" followed by the current epoch milliseconds, so each attempt gets a new
        // number.
        currentInvoiceNumber = "INV_${System.currentTimeMillis()}"

        val currentUser = auth.currentUser
        // Blank or missing customer details are replaced by fixed defaults, because the payment
        // request always sends these fields.
        val customerName = userName?.takeIf { it.isNotBlank() } ?: "User"
        val customerEmail = currentUser?.email?.takeIf { it.isNotBlank() } ?: "user@mail.example"
        val customerPhone = userPhone?.takeIf { it.isNotBlank() } ?: "01700000000"
        // The reference sent with the payment is the printer id, or the text "null" when none is
        // set.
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
                // Only one of these two handlers runs, depending on whether the Result holds a URL
                // or an error.
                result.onSuccess { paymentUrl -> openPaymentInWebView(paymentUrl) }
                result.onFailure { showPaymentError(it.message ?: "Unknown error occurred") }
            } catch (e: Exception) {
                progressDialog.dismiss()
                showPaymentError("Error: Please try again")
            }
        }
    }

    /**
     * Called after a completed payment: it wraps pendingUploadedDocuments with user, printer,
     * promo and payment details into one BatchPrintJob and saves it.
     */
    private fun processPrintRequestAfterPayment(
        transactionId: String,
        paymentAmount: String,
        paymentMethod: String
    ) {
        // An empty upload list means nothing to record, so a payment that arrives without uploaded
        // documents stops here with a message.
        if (pendingUploadedDocuments.isEmpty()) {
            Toast.makeText(this, "Upload data missing. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            // totalCost is the amount reported back by the payment page, or 0.0 when that text is
            // not a number, and the invoice number falls back to the transaction id.
            val batchJob = BatchPrintJob(
                userId = userId ?: "",
                userName = userName,
                userPhone = userPhone,
                printerId = printerId ?: "",
                printerName = printerName,
                documents = pendingUploadedDocuments,
                totalCost = paymentAmount.toDoubleOrNull() ?: 0.0,
                discountAmount = discountAmount,
                promoCode = appliedPromoCode?.code,
                paymentTransactionId = transactionId,
                paymentInvoiceNumber = currentInvoiceNumber ?: transactionId,
                paymentStatus = "completed",
                paymentMethod = paymentMethod
            )
            // BatchSuccessAction receives the transaction id and amount and runs only when the
            // Firestore write succeeds.
            saveBatchPrintJobToFirestore(batchJob, BatchSuccessAction(this@NewPrintPageActivity, transactionId, paymentAmount))
        }
    }

    /**
     * Adds one picked or shared file to the document list after reading its type, page count and
     * preview images. Each call runs its own coroutine, so when several files are picked together
     * their entries can be appended in the order their previews finish.
     */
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
                // Non-PDF files count as one page.
                val pageCount = if (fileType == DocumentItem.FileType.PDF) getPdfPageCount(uri) else 1

                // Preview rendering runs off the main thread
                val previewBitmaps = withContext(Dispatchers.IO) {
                    // previewBitmaps is called on the IO dispatcher, so the UI stays responsive
                    // while the file is read.
                    previewBitmaps(fileType, uri)
                }

                val documentItem = DocumentItem(
                    uri = uri,
                    fileName = fileName,
                    fileType = fileType,
                    totalPages = pageCount,
                    previewBitmaps = previewBitmaps,
                    isExpanded = false,
                    calculatedCost = 0.0,
                    isDuplex = false
                )
                // The adapter shares this list, so the item is added to the list first and then
                // announced at its new last position.
                documentList.add(documentItem)
                // Cost is calculated after the insert notification, and updateTotalCost
                // recalculates every document's cost anyway.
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

    /**
     * Ignores positions outside the list, so a stale callback from the adapter cannot remove the
     * wrong item or throw.
     */
    private fun removeDocument(position: Int) {
        if (position >= 0 && position < documentList.size) {
            documentList.removeAt(position)
            documentAdapter.notifyItemRemoved(position)
            // Rows after the removed one shift up, so they are rebound to pick up their new
            // positions.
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
        // Clearing both fields first means calculateDiscount is not used again until a new code is
        // applied.
        appliedPromoCode = null
        discountAmount = 0.0
        promoCodeEdit.isEnabled = true
        promoCodeEdit.setText("")
        applyPromoButton.text = "Apply"
        applyPromoButton.isEnabled = true
        // The button is bound back to the apply path, replacing the remove listener set by
        // validateFromCache.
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
        // The toast below appears on every removal, including automatic ones from updateTotalCost
        // and resetForm.
        updateCostCalculation()
        Toast.makeText(this, "Promo code removed", Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears the order: the promo goes first so the discount is gone before the totals are
     * recalculated for the empty list.
     */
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

    /**
     * Returns the main-screen controls to All pages, Color, and the first spinner items, which
     * setupSpinners fills as 1 copy, A4 and Portrait.
     */
    private fun resetPrintSettingsToDefaults() {
        // Checking the radio fires the page-range listener, which clears the custom field and
        // refreshes the preview and cost.
        allPagesRadio.isChecked = true
        customPagesRadio.isChecked = false
        customPagesEdit.setText("")
        customPagesEdit.isEnabled = false
        colorRadio.isChecked = true
        bwRadio.isChecked = false
        copiesSpinner.setSelection(0)
        paperSizeSpinner.setSelection(0)
        orientationSpinner.setSelection(0)
    }

    /**
     * Restores the button after a failed check; its click listener is left as it was.
     */
    fun resetPromoButton() {
        applyPromoButton.isEnabled = true
        applyPromoButton.text = "Apply"

        promoStatusMessage.visibility = View.GONE
    }
    /**
     * postRotate by 90 swaps width and height, and the final argument turns on filtering so the
     * rotated pixels are smoothed.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
    /**
     * Flattens the batch and its documents into maps and writes them to the document job.id inside
     * the collection named after printerId. The callback runs only on success; a failure shows the
     * error message and keeps all state.
     */
    private fun saveBatchPrintJobToFirestore(job: BatchPrintJob, callback: () -> Unit) {
        // Convert documents list to map list
        val documentMaps = job.documents.map { doc ->
            hashMapOf(
                "documentId" to doc.documentId,
                "fileName" to doc.fileName,
                "fileUrl" to doc.fileUrl,
                "fileType" to doc.fileType,
                "totalPages" to doc.totalPages,
                "pageSelection" to doc.pageSelection,
                "customPageRange" to doc.customPageRange,
                "colorMode" to doc.colorMode,
                "copies" to doc.copies,
                "paperSize" to doc.paperSize,
                "orientation" to doc.orientation,
                "documentCost" to doc.documentCost,
                "orderIndex" to doc.orderIndex,
                "isDuplex" to doc.isDuplex,
                "duplexMode" to doc.duplexMode
            )
        }
        
        // createdAt is a local-time text in the device's default locale, separate from the job's
        // own timestamp value.
        val jobData = hashMapOf(
            "id" to job.id,
            "userId" to job.userId,
            "userName" to job.userName,
            "userPhone" to job.userPhone,
            "printerId" to job.printerId,
            "printerName" to job.printerName,
            "totalCost" to job.totalCost,
            "discountAmount" to job.discountAmount,
            "promoCode" to job.promoCode,
            "paymentTransactionId" to job.paymentTransactionId,
            "paymentInvoiceNumber" to job.paymentInvoiceNumber,
            "paymentStatus" to job.paymentStatus,
            "paymentMethod" to job.paymentMethod,
            "timestamp" to job.timestamp,
            "status" to job.status,
            "documentCount" to job.documents.size,
            "documents" to documentMaps,
            "createdAt" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date()
            )
        )

        // Because the collection name is printerId as text, a null id writes to the collection
        // "null".
        firestore.collection(printerId.toString())
            .document(job.id)
            .set(jobData)
            .addOnSuccessListener(SaveBatchPrintJobSuccessListener(callback))
            .addOnFailureListener { exception ->
                Toast.makeText(
                    this,
                    "Database save failed: ${exception.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
    }

    /**
     * Single-file variant of the batch save: the given download URL is stored with the job fields,
     * and the callback runs through SavePrintJobSuccessListener only when the write succeeds.
     */
    private fun savePrintJobToFirestore(
        printJob: PrintJob,
        fileUrl: String,
        callback: () -> Unit
    ) {
        val jobData = hashMapOf(
            "userId" to printJob.userId,
            "id" to printJob.id,
            "userPhone" to printJob.userPhone,
            "userName" to printJob.uName,
            "fileName" to printJob.fileName,
            "timestamp" to printJob.timestamp,
            "pageSelection" to printJob.pageSelection,
            "colorMode" to printJob.colorMode,
            "copies" to printJob.copies,
            "paperSize" to printJob.paperSize,
            "orientation" to printJob.orientation,
            "quality" to printJob.quality,
            "status" to printJob.status,
            "printerId" to printJob.printerId,
            "printerName" to printJob.printerName,
            "totalCost" to printJob.totalCost,
            "totalPages" to printJob.totalPages,
            "fileUrl" to fileUrl, // Download link from Supabase
            "storageProvider" to "supabase",
            // Payment Record Details
            "paymentTransactionId" to printJob.paymentTransactionId,
            "paymentInvoiceNumber" to printJob.paymentInvoiceNumber,
            "paymentStatus" to printJob.paymentStatus,
            "paymentMethod" to printJob.paymentMethod,
            "createdAt" to SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
        )


        firestore.collection(printerId.toString())
            .document(printJob.id)
            .set(jobData)
            .addOnSuccessListener(SavePrintJobSuccessListener(callback))
            .addOnFailureListener { exception ->
                Toast.makeText(
                    this,
                    "Database save failed: ${exception.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
    }

    private fun setDefaultPricing() {
        // Reset to default pricing
        colorPagePrice = 2.8
        // Used when the printer document is missing, unreadable or the listener fails; it also
        // turns off image printing and duplex, so those stay off until a valid snapshot arrives.
        bwPagePrice = 2.0
        imageColorPagePrice = 4.0
        imageBwPagePrice = 3.0
        isImageActive = false
        imageSelectButton.isEnabled = false
        imageSelectButton.alpha = 0.5f
        isDuplexActive = false

        updateDuplexVisibility()
    }

    /**
     * Binds every main-screen control. The image button's listener bound here is later replaced by
     * loadPricing on each snapshot.
     */
    private fun setupClickListeners() {
        // Passes the view along for the helper's signature; only the activity's WhatsApp fields
        // are used.
        contactUsFab.setOnClickListener {
            onWhatsAppClick(this, it)
        }

        // Back button
        backButton.setOnClickListener {
            // Leaving the screen returns to the previous activity; the pricing listener is removed
            // in onDestroy.
            finish()
        }

        // Change printer
        changePrinterButton.setOnClickListener {
            // Choosing another printer also finishes this screen, so the previous screen handles
            // the new choice.
            finish()
        }

        // Profile image for history
        userProfileImage.setOnClickListener { view ->
            val intent = Intent(view.context, HistoryActivity::class.java)
            view.context.startActivity(intent)
        }

        // File selection
        fileSelectButton.setOnClickListener {
            pickDocumentFile()
        }

        imageSelectButton.setOnClickListener {
            pickImageFile()
        }

        // Page range selection listener
        pageRangeGroup.setOnCheckedChangeListener { _, checkedId ->
            customPagesEdit.isEnabled = (checkedId == R.id.customPagesRadio)
            // Switching back to All clears the custom text, whose watcher only reacts while custom
            // pages is checked.
            if (checkedId == R.id.allPagesRadio) {
                customPagesEdit.setText("")
            }
            updatePreviewForPageSelection()
            updateCostCalculation()
        }

        // Custom pages text change
        customPagesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing into a disabled or inactive field causes no updates while All pages is
                // selected.
                if (customPagesRadio.isChecked) {
                    updatePreviewForPageSelection()
                    updateCostCalculation()
                }
            }
        })

        // Color mode selection
        colorModeGroup.setOnCheckedChangeListener { _, checkedId ->
            applyManipulationsToPreview()
            updateCostCalculation()
        }

        // Orientation spinner
        orientationSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Orientation only changes the preview; prices do not depend on it, so the cost is
                // not recalculated.
                applyManipulationsToPreview()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Copies spinner
        copiesSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Setting the adapter in setupSpinners also fires this once, recalculating with
                // the first item.
                updateCostCalculation()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })


        submitPrintButton.setOnClickListener {
            initiatePayment()
        }

        // Both radios are set explicitly so the colour state is consistent even if they are not
        // exclusive inside the group.
        colorRadio.setOnClickListener {
            colorRadio.isChecked = true
            bwRadio.isChecked = false
            applyManipulationsToPreview()
            updateCostCalculation()
        }

        // On Android 9 and later this only tints the button; the preview and cost change through
        // the group's checked-change listener.
        bwRadio.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val color = ContextCompat.getColor(this, R.color.black)
                bwRadio.buttonTintList = ColorStateList.valueOf(color)
            }
        }

        applyPromoButton.setOnClickListener {
            onPromoCodeApplyClick(this, it)
        }
    }

    /**
     * Helper that performs the B/W selection on the activity passed in, updating the preview and
     * the cost the same way the colour radio does.
     */
    private fun onBwModeClick(activity: NewPrintPageActivity, view: View) {
        activity.bwRadio.isChecked = true
        activity.colorRadio.isChecked = false
        
        activity.applyManipulationsToPreview()
        activity.updateCostCalculation()
    }

    /**
     * The code is trimmed and upper-cased before validation, so the network query compares against
     * the upper-case form.
     */
    private fun onPromoCodeApplyClick(activity: NewPrintPageActivity, view: View) {
        val enteredCode = activity.promoCodeEdit.text.toString().trim().uppercase()
        if (enteredCode.isEmpty()) {
            activity.promoCodeLayout.error = "Enter a promo code"
            return
        }

        activity.promoCodeLayout.error = null
        activity.validateAndApplyPromoCode(enteredCode)
    }

    /**
     * Opens the chat with the number and message held by the given activity.
     */
    fun onWhatsAppClick(activity: NewPrintPageActivity, view: View) {
        activity.openWhatsAppChat(activity.whatsappNumber, activity.whatsappMessage)
    }

    private fun onBackClick(activity: NewPrintPageActivity, view: View) {
        activity.finish()
    }

    private fun onCloseClick(activity: NewPrintPageActivity, view: View) {
        activity.finish()
    }

    private fun onPickDocumentClick(activity: NewPrintPageActivity, view: View) {
        activity.pickDocumentFile()
    }

    private fun onPickImageClick(activity: NewPrintPageActivity, view: View) {
        activity.pickImageFile()
    }

    /**
     * Alternative page-range handler: All clears the custom field and refreshes preview and cost;
     * Custom enables the field and gives it a background colour but waits for typing before
     * refreshing the preview.
     */
    fun onPageRangeClick(activity: NewPrintPageActivity, group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.allPagesRadio -> {
                activity.customPagesEdit.isEnabled = false
                activity.customPagesEdit.setText("")
                activity.updatePreviewForPageSelection()
                activity.updateCostCalculation()
            }

            R.id.customPagesRadio -> {
                activity.customPagesEdit.isEnabled = true
                activity.customPagesEdit.setBackgroundColor(Color.argb(50, 100, 100, 255))

                activity.updateCostCalculation()
            }
        }
    }

    /**
     * Rebuilds the preview through the manipulation job and then refreshes the cost.
     */
    fun onColorModeChanged(activity: NewPrintPageActivity, group: RadioGroup, checkedId: Int) {
        activity.applyManipulationsToPreview()
        activity.updateCostCalculation()
    }

    // Setup multi-document adapter
    private fun setupMultiDocumentAdapter() {
        // Row callbacks identify documents by adapter position, so each one checks the position
        // against the list before use.
        documentAdapter = DocumentListAdapter(
            documentList,
            onSettingsChanged = { position ->
                if (position >= 0 && position < documentList.size) {
                    // The cost is recalculated before the row is redrawn so the row shows the new
                    // calculatedCost.
                    calculateDocumentCost(documentList[position])
                    documentAdapter.notifyItemChanged(position)
                    updateCostCalculation()
                }
            },
            onRemoveClick = { position ->
                removeDocument(position)
            },
            onSettingsButtonClick = { position ->
                showPrintSettingsDialog(position)
            }
        )
        documentsRecyclerView.adapter = documentAdapter

        // The add button offers the choice of PDF or image instead of opening a picker directly.
        addMoreButton.setOnClickListener {
            showFileSelectionDialog()
        }
    }

    /**
     * Fills the three spinners; the first item of each (1 copy, A4, Portrait) is what
     * resetPrintSettingsToDefaults selects with index 0.
     */
    private fun setupSpinners() {
        // Copies spinner
        val copies = (1..99).map { it.toString() }.toTypedArray()
        // The copies run from 1 to 99, so the text of each item always parses as a number.
        val copiesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, copies)
        copiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        copiesSpinner.adapter = copiesAdapter

        // Paper size spinner
        val paperSizes = arrayOf("A4")
        val paperAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, paperSizes)
        paperAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        paperSizeSpinner.adapter = paperAdapter

        // Orientation spinner
        val orientations = arrayOf("Portrait", "Landscape")
        val orientationAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, orientations)
        orientationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        orientationSpinner.adapter = orientationAdapter
    }

    /**
     * Shows a PDF-only dialog while image printing is off and a two-choice list when it is on,
     * forcing white text in both.
     */
    fun showFileSelectionDialog() {
        if(!isImageActive) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle("Add Document")
            builder.setMessage("Image printing is currently unavailable for this printer")
            builder.setPositiveButton("Select PDF") { _, _ ->
                pickDocumentFile()
            }
            builder.setNegativeButton("Cancel", null)

            val dialog: AlertDialog = builder.create()
            dialog.setOnShowListener {
                // Set title text color to white
                val titleId = dialog.context.resources.getIdentifier("alertTitle", "id", "android")
                // The title view is looked up by the platform's alertTitle id; the safe call
                // leaves the title alone if no such view exists.
                val titleView = dialog.findViewById<TextView>(titleId)
                titleView?.setTextColor(Color.WHITE)

                // Set message text color to white
                val messageView = dialog.findViewById<TextView>(android.R.id.message)
                messageView?.setTextColor(Color.WHITE)

                // Set button text colors to white
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton?.setTextColor(Color.WHITE)

                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton?.setTextColor(Color.WHITE)
            }

            dialog.show()
        } else {
            // The item positions 0 and 1 in the handler below must stay in the same order as this
            // array.
            val options: Array<CharSequence> = arrayOf("Select PDF", "Select Image")
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle("Add Document")
            builder.setItems(options, DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> pickDocumentFile()
                    1 -> pickImageFile()
                }
            })
            val dialog: AlertDialog = builder.create()
            dialog.setOnShowListener {
                // Set title text color to white
                val titleId = dialog.context.resources.getIdentifier("alertTitle", "id", "android")
                val titleView = dialog.findViewById<TextView>(titleId)
                titleView?.setTextColor(Color.WHITE)

                // Access the ListView directly
                val listView = dialog.listView
                // Set text color for each item in the list
                for (i in 0 until listView.count) {
                    // Only row views that already exist when the dialog shows are recoloured;
                    // missing rows fail the type check and are skipped.
                    val itemView = listView.getChildAt(i)
                    if (itemView is TextView) {
                        itemView.setTextColor(Color.WHITE)
                    }
                }
            }

            dialog.show()
        }
    }

    /**
     * Shows the final amount and, on Pay Now, hands the same two-decimal text to processPayment.
     */
    private fun showPaymentConfirmationDialog(amount: Double) {
        // Example: 45.0 becomes "45.00", which is exactly the payment_amount sent in the request.
        val formattedAmount = "%.2f".format(amount)

        // Inflate the custom layout
        val view = layoutInflater.inflate(R.layout.popup_payment_confirmation, null)

        // Set the message text dynamically
        val messageText = view.findViewById<MaterialTextView>(R.id.tvPaymentMessage)
        messageText.text = "Total Amount: ৳$formattedAmount\n\nDo you want to proceed with payment?"

        // Build the AlertDialog
        val builder = MaterialAlertDialogBuilder(this)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()

        // Pay Now button
        view.findViewById<MaterialButton>(R.id.btnPayNow).setOnClickListener {
            // The dialog closes after processPayment has put up its own progress dialog.
            processPayment(formattedAmount)
            dialog.dismiss()
        }

        // Cancel button
        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Runs on the UI thread so it can be called from any callback.
     */
    fun showPaymentError(error: String) {
        runOnUiThread {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle("Payment Error")
            builder.setMessage(error)
            // Retry only closes the dialog; the user starts payment again from the confirmation
            // step, and the invoice number is kept.
            builder.setPositiveButton("Retry", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Cancel clears the invoice number so the next attempt gets a new one.
                currentInvoiceNumber = null
            })
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Edits one document's settings in a dialog. The listeners write each change into
     * document.settings as it happens, so Cancel leaves those changes in place; Apply settles the
     * page selection and range, then recalculates the cost and redraws the row.
     */
    private fun showPrintSettingsDialog(position: Int) {
        // A stale position is ignored.
        if (position < 0 || position >= documentList.size) return

        val document = documentList[position]
        // The dialog reuses ids such as pageRangeGroup and allPagesRadio, but they are looked up
        // inside dialogView, so the main-screen views are not affected.
        val dialogView = layoutInflater.inflate(R.layout.dialog_print_settings, null)

        // Setup dialog components
        val dialogPageRangeGroup = dialogView.findViewById<RadioGroup>(R.id.pageRangeGroup)
        val dialogAllPagesRadio = dialogView.findViewById<RadioButton>(R.id.allPagesRadio)
        val dialogCustomPagesRadio = dialogView.findViewById<RadioButton>(R.id.customPagesRadio)
        val dialogCustomPagesEdit = dialogView.findViewById<TextInputEditText>(R.id.customPagesInput)
        val dialogCustomPagesLayout = dialogView.findViewById<TextInputLayout>(R.id.customPagesLayout)
        val dialogColorModeGroup = dialogView.findViewById<RadioGroup>(R.id.colorModeGroup)
        val dialogColorRadio = dialogView.findViewById<RadioButton>(R.id.colorRadio)
        val dialogBwRadio = dialogView.findViewById<RadioButton>(R.id.bwRadio)
        val dialogOrientationGroup = dialogView.findViewById<RadioGroup>(R.id.orientationGroup)
        val dialogPortraitRadio = dialogView.findViewById<RadioButton>(R.id.portraitRadio)
        val dialogLandscapeRadio = dialogView.findViewById<RadioButton>(R.id.landscapeRadio)
        val dialogCopiesInput = dialogView.findViewById<TextView>(R.id.copiesInput)
        val totalPagesText = dialogView.findViewById<MaterialTextView>(R.id.totalPagesText)
        val estimatedCostText = dialogView.findViewById<MaterialTextView>(R.id.estimatedCostText)

        // Set current values from document's settings
        when (document.settings.pageSelection) {
            // The current values are filled in before any listener is attached, so filling them
            // does not write back to the settings.
            PrintSettings.PageSelection.ALL_PAGES -> {
                dialogAllPagesRadio.isChecked = true
                dialogCustomPagesLayout.visibility = View.GONE
            }
            PrintSettings.PageSelection.CUSTOM_PAGES -> {
                dialogCustomPagesRadio.isChecked = true
                dialogCustomPagesEdit.setText(document.settings.customPageRange)
                dialogCustomPagesLayout.visibility = View.VISIBLE
            }
        }

        when (document.settings.colorMode) {
            PrintSettings.ColorMode.COLOR -> dialogColorRadio.isChecked = true
            PrintSettings.ColorMode.BLACK_AND_WHITE -> dialogBwRadio.isChecked = true
        }

        when (document.settings.orientation) {
            PrintSettings.Orientation.PORTRAIT -> dialogPortraitRadio.isChecked = true
            PrintSettings.Orientation.LANDSCAPE -> dialogLandscapeRadio.isChecked = true
        }

        dialogCopiesInput.text = document.settings.copies.toString()

        // Update page range radios
        dialogPageRangeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.allPagesRadio -> {
                    document.settings.pageSelection = PrintSettings.PageSelection.ALL_PAGES
                    dialogCustomPagesLayout.visibility = View.GONE
                    updateCostPreview(document, estimatedCostText, totalPagesText)
                }
                R.id.customPagesRadio -> {
                    document.settings.pageSelection = PrintSettings.PageSelection.CUSTOM_PAGES
                    dialogCustomPagesLayout.visibility = View.VISIBLE
                    updateCostPreview(document, estimatedCostText, totalPagesText)
                }
            }
        }

        // Update custom pages text with validation
        dialogCustomPagesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                if (input.isNotEmpty()) {
                    // Only a valid range is stored; an invalid one shows an error and the estimate
                    // keeps using the last valid range.
                    if (validatePageRange(input, document.totalPages)) {
                        document.settings.customPageRange = input
                        dialogCustomPagesLayout.error = null
                    } else {
                        dialogCustomPagesLayout.error = "Invalid page range (1-${document.totalPages})"
                    }
                    // Clearing the field updates nothing, so the previous range and estimate stay.
                    updateCostPreview(document, estimatedCostText, totalPagesText)
                }
            }
        })

        // Update color mode
        dialogColorModeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.colorRadio -> {
                    document.settings.colorMode = PrintSettings.ColorMode.COLOR
                    updateCostPreview(document, estimatedCostText, totalPagesText)
                }
                R.id.bwRadio -> {
                    document.settings.colorMode = PrintSettings.ColorMode.BLACK_AND_WHITE
                    updateCostPreview(document, estimatedCostText, totalPagesText)
                }
            }
        }

        // Update orientation
        dialogOrientationGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Orientation does not affect the price, so no estimate refresh follows.
                R.id.portraitRadio -> document.settings.orientation = PrintSettings.Orientation.PORTRAIT
                R.id.landscapeRadio -> document.settings.orientation = PrintSettings.Orientation.LANDSCAPE
            }
        }

        // Update copies with validation
        dialogCopiesInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                if (input.isNotEmpty()) {
                    try {
                        val copies = input.toInt()
                        // Values from 1 to 999 are stored and priced; out-of-range values are
                        // clamped in the settings, for example 1500 becomes 999, but the field
                        // text and estimate are not updated.
                        if (copies in 1..999) {
                            document.settings.copies = copies
                            updateCostPreview(document, estimatedCostText, totalPagesText)
                        } else {
                            if (copies > 999) {
                                document.settings.copies = 999
                            } else if (copies < 1) {
                                document.settings.copies = 1
                            }
                        }
                    } catch (e: NumberFormatException) {
                    }
                }
            }
        })

        // Initial update of preview
        updateCostPreview(document, estimatedCostText, totalPagesText)

        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Print Settings - ${document.fileName}")
        builder.setView(dialogView)
        // Apply reads the radios again instead of trusting the listener state, and keeps the old
        // range if the typed one is invalid.
        builder.setPositiveButton("Apply", DialogInterface.OnClickListener { _, _ ->
            // Save page selection from dialog to document's settings
            document.settings.pageSelection = if (dialogCustomPagesRadio.isChecked) {
                PrintSettings.PageSelection.CUSTOM_PAGES
            } else {
                PrintSettings.PageSelection.ALL_PAGES
            }

            // An empty or invalid custom range leaves the previous customPageRange in the
            // settings.
            if (dialogCustomPagesRadio.isChecked) {
                val customRange = dialogCustomPagesEdit.text.toString().trim()
                if (validatePageRange(customRange, document.totalPages)) {
                    document.settings.customPageRange = customRange
                }
            }

            // Recalculate cost
            calculateDocumentCost(document)

            // Notify adapter of change
            documentAdapter.notifyItemChanged(position)
            updateCostCalculation()
        })
        builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.show()
    }

    /**
     * Errors show on the input field and hide the status line.
     */
    fun showPromoError(message: String) {
        promoCodeLayout.error = message
        promoStatusMessage.visibility = View.GONE
    }

    /**
     * A green status line is shown under the field and any field error is cleared.
     */
    internal fun showPromoSuccess(message: String) {
        promoStatusMessage.text = message
        promoStatusMessage.setTextColor(getColor(android.R.color.holo_green_light))
        promoStatusMessage.visibility = View.VISIBLE
        promoCodeLayout.error = null
    }

    /**
     * Shows the number of printed pages across all documents, counting copies; for example 3 pages
     * × 2 copies plus 5 pages × 1 copy gives 11.
     */
    private fun updateCostBreakdown() {
        // Calculate total pages across all documents
        var totalPages = 0
        for (index in documentList.indices) {
            val doc = documentList[index]
            // The page count comes from each document's own settings, as in the cost methods.
            val actualPages = doc.settings.getActualPageCount(doc.totalPages)
            val copies = doc.settings.copies
            totalPages += actualPages * copies
        }

        if (documentList.isNotEmpty()) {
            pageCountText.text = totalPages.toString()
            pageCountText.visibility = View.VISIBLE
        } else {
            pageCountText.text = "0"
            pageCountText.visibility = View.GONE
        }
    }

    /**
     * Recalculates the displayed totals from scratch: pages and cost for each document, the
     * discount of the applied promo, and the price labels. Unlike updateTotalCost it does not
     * write calculatedCost and keeps a promo even when the subtotal falls below its minimum.
     */
    internal fun updateCostCalculation() {
        // With no documents the labels still show the current per-page prices and the totals are
        // set to zero.
        if (documentList.isEmpty()) {
            pageCountText.text = "0"
            pageCountText.visibility = View.GONE
            pricePerPageColorPdfText.text = String.format("৳%.2f", colorPagePrice)
            pricePerPageBwPdfText.text = String.format("৳%.2f", bwPagePrice)
            pricePerPageColorImageText.text = String.format("৳%.2f", imageColorPagePrice)
            pricePerPageBwImageText.text = String.format("৳%.2f", imageBwPagePrice)
            totalCostText.text = "৳0.00"
            discountAmountText.text = "৳0"
            return
        }

        var totalCost = 0.0
        var totalPages = 0

        for (document in documentList) {
            // Select price by file type AND color mode
            val pricePerPage = when (document.fileType) {
                DocumentItem.FileType.PDF -> when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
                DocumentItem.FileType.IMAGE -> when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwPagePrice
                }
                // Other file types use PDF pricing
                else -> when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
                }
            }

            // Duplex price per sheet (used when duplexMode == DOUBLE_SIDED)
            val duplexPricePerPage = when (document.fileType) {
                DocumentItem.FileType.PDF -> when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> colorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> bwDuplexPagePrice
                }
                DocumentItem.FileType.IMAGE -> when (document.settings.colorMode) {
                    PrintSettings.ColorMode.COLOR -> imageColorDuplexPagePrice
                    PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwDuplexPagePrice
                }
                else -> pricePerPage // other file types: same price as single-sided
            }

            // The same sheet rule as calculateDocumentCost: 5 double-sided pages are 2 duplex
            // sheets plus 1 single page.
            val actualPages = document.settings.getActualPageCount(document.totalPages)
            val copies = document.settings.copies

            // Calculate document cost based on duplex mode
            val documentCost = if (document.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED) {
                // Normal sheets at duplex price + odd page at single price
                val fullSheets = actualPages / 2
                val oddPage = actualPages % 2
                (fullSheets * duplexPricePerPage) + (oddPage * pricePerPage)
            } else {
                // Single-sided: price each page normally
                actualPages * pricePerPage
            }

            // Pages and cost are multiplied by copies separately, so the page total counts every
            // printed copy.
            totalCost += documentCost * copies
            totalPages += actualPages * copies
        }

        pageCountText.text = totalPages.toString()
        pageCountText.visibility = View.VISIBLE
        // Update price display
        pricePerPageColorPdfText.text = String.format("৳%.2f", colorPagePrice)
        pricePerPageBwPdfText.text = String.format("৳%.2f", bwPagePrice)
        pricePerPageColorImageText.text = String.format("৳%.2f", imageColorPagePrice)
        pricePerPageBwImageText.text = String.format("৳%.2f", imageBwPagePrice)

        // Example: a subtotal of 30.0 with a 10 percentage code shows 27.00 and a discount line of
        // -3.00.
        var finalAmount = totalCost
        appliedPromoCode?.let {
            calculateDiscount(it, totalCost)
            finalAmount = totalCost - discountAmount
            if (finalAmount < 0) finalAmount = 0.0
        }
        totalCostText.text = String.format("৳%.2f", finalAmount)

        // Show discount breakdown
        if (appliedPromoCode != null && discountAmount > 0) {
            // A zero discount, or no promo, shows a plain zero instead of a negative amount.
            discountAmountText.text = String.format("-৳%.2f", discountAmount)
            discountAmountText.visibility = View.VISIBLE
        } else {
            discountAmountText.text = "৳0"
            discountAmountText.visibility = View.VISIBLE
        }

        Log.d(TAG, "=== Cost Summary ===")
        Log.d(TAG, "Subtotal: ৳$totalCost")
        Log.d(TAG, "Discount: ৳$discountAmount")
        Log.d(TAG, "Final Total: ৳$finalAmount")
        Log.d(TAG, "Total Pages: $totalPages")
    }

    /**
     * Gives the settings dialog its estimate for one document, using the same price choice and
     * sheet rule as calculateDocumentCost without changing calculatedCost.
     */
    internal fun updateCostPreview(
        document: DocumentItem,
        costPreview: MaterialTextView,
        pageCountPreview: MaterialTextView
    ) {
        // Stores the duplex state in the shared field so the branch below uses it.
        isDocDuplex = document.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED

        val pricePerPage = when (document.fileType) {
            DocumentItem.FileType.PDF -> when (document.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> colorPagePrice
                PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
            }
            DocumentItem.FileType.IMAGE -> when (document.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> imageColorPagePrice
                PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwPagePrice
            }
            else -> when (document.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> colorPagePrice
                PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPagePrice
            }
        }
        val duplexPricePerPage = when (document.fileType) {
            DocumentItem.FileType.PDF -> when (document.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> colorDuplexPagePrice
                PrintSettings.ColorMode.BLACK_AND_WHITE -> bwDuplexPagePrice
            }
            DocumentItem.FileType.IMAGE -> when (document.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> imageColorDuplexPagePrice
                PrintSettings.ColorMode.BLACK_AND_WHITE -> imageBwDuplexPagePrice
            }
            else -> pricePerPage
        }
        val actualPages = document.settings.getActualPageCount(document.totalPages)
        val copies = document.settings.copies

        val documentCost = if (isDocDuplex) {
            val fullSheets = actualPages / 2
            val oddPage = actualPages % 2
            (fullSheets * duplexPricePerPage) + (oddPage * pricePerPage)
        } else {
            actualPages * pricePerPage
        }

        val totalCost = documentCost * copies
        // The page line counts printed pages, so 4 pages × 3 copies shows 12.
        pageCountPreview.text = (actualPages * copies).toString()
        costPreview.text = String.format("Estimated cost: ৳%.2f", totalCost)
    }

    /**
     * Example: one document reads "1 document selected", three read "3 documents selected", and
     * zero hides the line.
     */
    private fun updateDocumentCount() {
        val count = documentList.size
        documentCountText.text = "$count document${if (count != 1) "s" else ""} selected"
        documentCountText.visibility = if (count > 0) View.VISIBLE else View.GONE
        // The document count is written into pdfPageCount here.
        pdfPageCount = count
    }

    /**
     * The adapter may not exist yet when the first pricing snapshot arrives, so the call is
     * skipped until setupMultiDocumentAdapter has run.
     */
    private fun updateDuplexVisibility() {
        if (::documentAdapter.isInitialized) {
            documentAdapter.setDuplexAvailable(isDuplexActive)
        }
    }

    /**
     * The views are looked up on each call rather than kept in fields.
     */
    private fun updateEmptyState() {
        val emptyStateContainer = findViewById<LinearLayout>(R.id.emptyStateContainer)
        val recyclerView = findViewById<RecyclerView>(R.id.documentsRecyclerView)

        if (documentList.isEmpty()) {
            emptyStateContainer.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyStateContainer.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun updatePreviewForPageSelection() {
        // Nothing happens before a single-file preview has been built.
        if (allPageBitmaps.isEmpty()) return

        val previewItems = if (allPagesRadio.isChecked) {
            // Show all pages
            allPageBitmaps.mapIndexed { index, bitmap ->
                PagePreviewItem(bitmap, index + 1)
            }
        } else {
            // Show only selected custom pages
            getSelectedPageBitmaps(customPagesEdit.text.toString())
        }

        // An empty or invalid custom selection already falls back to every page.
        if (previewItems.isNotEmpty()) {
            pagePreviewAdapter = PagePreviewAdapter(previewItems)
            pagePreviewRecyclerView.adapter = pagePreviewAdapter
        }
    }

    /**
     * Shows the name passed in the intent, or a placeholder when none was given.
     */
    private fun updatePrinterInfo() {
        printerNameSummary.text = printerName ?: "Unknown Printer"
    }

    /**
     * Maps a status text, ignoring case, to one of three labels; anything not listed, including an
     * empty text, shows as Offline.
     */
    private fun updatePrinterStatusUI(status: String) {
        val printerStatus = findViewById<TextView>(R.id.printerStatus)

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
     * Refreshes every document's calculatedCost, enforces the promo minimum and updates the total
     * and discount labels, then the page count.
     */
    private fun updateTotalCost() {
        // 1. Calculate Subtotal
        var subTotal = 0.0
        // calculatedCost is rewritten here for every document, so later readers see current
        // prices.
        for (document in documentList) {
            calculateDocumentCost(document)
            subTotal += document.calculatedCost
        }

        // 2. Handle Promo Logic
        val currentPromo = appliedPromoCode

        if (currentPromo != null) {
            // If subtotal drops below minimum, remove promo
            if (subTotal < currentPromo.minimumCost) {
                // Example: a code with a minimum of 100.0 on an 80.0 subtotal is removed;
                // removePromoCode also clears the discount and shows its message.
                removePromoCode()
                subTotal = 0.0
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
        // No discount is subtracted when there is no promo, even if discountAmount still holds an
        // older value.
        if (appliedPromoCode != null) {
            finalTotal -= discountAmount
            if (finalTotal < 0.0) finalTotal = 0.0
        }

        // 4. Update UI
        totalCostText.text = "৳${String.format("%.2f", finalTotal)}"

        // 5. Update Discount TextView
        val discount = discountAmount
        if (appliedPromoCode != null && discount > 0.0) {
            val discountText = "-৳${String.format("%.2f", discount)}"
            discountAmountText.text = discountText
            discountAmountText.visibility = View.VISIBLE
        } else {
            // The else branch changes only the text, not the visibility.
            discountAmountText.text = "৳0"
        }

        // The page count is refreshed last from the same document list.
        updateCostBreakdown()
    }

    // ==================== STEP 1: UPLOAD DOCUMENTS ====================

    private suspend fun uploadDocumentsBeforePayment(): Result<List<DocumentPrintInfo>> =
        withContext(Dispatchers.IO) {
            // Uploads every document one after another and returns their print details. The first
            // failing step ends the whole run with that failure, and documents uploaded before it
            // are not removed.
            try {
                val uploadedDocuments = mutableListOf<DocumentPrintInfo>()

                // The storage settings are fetched here on each run, so a changed configuration
                // takes effect without reopening the screen.
                val configDoc = firestore.collection("supabase_config")
                    .document("default")
                    .get()
                    .await()

                val supabaseUrl = configDoc.getString("supabaseUrl")
                    ?: return@withContext Result.failure(Exception("Missing supabase URL"))

                val supabaseAnonKey = configDoc.getString("supabaseAnonKey")
                    ?: return@withContext Result.failure(Exception("Missing anon key"))

                // An absent bucket name falls back to "print-files".
                val bucketName = configDoc.getString("bucketName") ?: "print-files"

                val uploader = SupabaseStorageUploader(supabaseUrl, supabaseAnonKey, bucketName)

                // The index is stored as orderIndex so the list order survives upload.
                for ((index, doc) in documentList.withIndex()) {
                    // 1. Create the manipulated copy of the file. PdfRenderer opens only PDFs, so
                    // an image is uploaded as it is.
                    val uploadUri = if (doc.fileType == DocumentItem.FileType.IMAGE) manipulatedFileResult(doc.uri)
                        else createManipulatedFile(doc.uri)

                    // 2. Upload this NEW file
                    val fileId = UUID.randomUUID().toString()
                    // The random id prefix keeps two files with the same name from overwriting
                    // each other in the bucket, and the same id becomes the documentId.
                    val uniqueFileName = "${fileId}_${doc.fileName}"

                    val uploadResult = uploader.uploadFileForResult(
                        uploadUri, // <--- Using the modified file
                        uniqueFileName,
                        this@NewPrintPageActivity,
                        UploadResultListener(this@NewPrintPageActivity)
                    )

                    // getOrElse returns from the whole withContext block with the upload error, so
                    // later documents are not processed.
                    val url = uploadResult.getOrElse { return@withContext Result.failure(it) }

                    // The cost is the one the document's card shows (its file type's page and
                    // duplex prices × selected pages × copies), with no promo discount.
                    calculateDocumentCost(doc)

                    // The stored settings are the document's own choices, while the file itself
                    // was built from the main-screen controls.
                    val docInfo = DocumentPrintInfo(
                        documentId = fileId,
                        fileName = doc.fileName,
                        fileUrl = url, // Uploaded file URL
                        fileType = doc.fileType.name,
                        totalPages = doc.totalPages,
                        pageSelection = doc.settings.pageSelection.name,
                        customPageRange = doc.settings.customPageRange,
                        colorMode = doc.settings.colorMode.name,
                        duplexMode = doc.settings.duplexMode.name,
                        copies = doc.settings.copies,
                        paperSize = doc.settings.paperSize,
                        orientation = doc.settings.orientation.name,
                        documentCost = doc.calculatedCost,
                        orderIndex = index,
                        isDuplex = doc.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED
                    )

                    uploadedDocuments.add(docInfo)
                }

                // The list keeps documentList order, matching each entry's orderIndex.
                Result.success(uploadedDocuments)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Disables the button while checking so repeated taps cannot start several checks, then uses
     * the cache when it holds codes and the network otherwise.
     */
    private fun validateAndApplyPromoCode(code: String) {
        applyPromoButton.isEnabled = false
        applyPromoButton.text = "Checking..."
        promoStatusMessage.visibility = View.GONE
        promoCodeLayout.error = null

        if (promoCodesLoaded) {
            validateFromCache(code)
        } else {
            validateFromNetwork(code)
        }
    }

    // ─────────────────────────────────────────────
    // PROMO CODE
    // ─────────────────────────────────────────────


    private fun validateFromCache(code: String) {
        // Matching ignores case and also requires the cached code to be active.
        val promoFound = cachedPromoCodes.find { it.code.equals(code, ignoreCase = true) && it.isActive }

        if (promoFound != null) {
            val subtotal = calculateSubtotal()
            // Example: a code with a minimum of 100.0 is refused on a 60.0 subtotal and the button
            // is restored.
            if (subtotal < promoFound.minimumCost) {
                showPromoError("Minimum order amount ৳${String.format("%.2f", promoFound.minimumCost)} required")
                resetPromoButton()
                return
            }

            // The discount is computed on the subtotal of the moment; later changes recompute it
            // in updateCostCalculation and updateTotalCost.
            appliedPromoCode = promoFound
            calculateDiscount(promoFound, subtotal)

            // UI Feedback & Haptics
            showPromoSuccess("Promo applied! You saved ৳${String.format("%.2f", discountAmount)}")
            vibrateSuccess()

            promoCodeEdit.isEnabled = false
            applyPromoButton.text = "Remove"
            applyPromoButton.isEnabled = true
            // After a successful apply the same button removes the code.
            applyPromoButton.setOnClickListener { removePromoCode() }
            updateCostCalculation()
        } else {
            showPromoError("Invalid or expired promo code")
            resetPromoButton()
        }
    }

    /**
     * Queries active codes whose code field equals the text exactly; the callers upper-case it, so
     * only codes stored in upper case can match. The result is handled by PromoValidationListener.
     */
    private fun validateFromNetwork(code: String) {
        // Fallback to network if cache wasn't loaded yet
        promoStatusMessage.text = "Validating..."
        promoStatusMessage.setTextColor(getColor(android.R.color.darker_gray))
        promoStatusMessage.visibility = View.VISIBLE

        firestore.collection("promoCodes")
            .whereEqualTo("isActive", true)
            .whereEqualTo("code", code)
            .get()
            .addOnSuccessListener(PromoValidationListener(this))
            .addOnFailureListener { e ->
                showPromoError("Failed to validate: ${e.message}")
                resetPromoButton()
            }
    }

    // ─────────────────────────────────────────────
    // PAGE RANGE VALIDATION
    // ─────────────────────────────────────────────

    private fun validatePageRange(range: String, maxPages: Int): Boolean {
        // Stricter than the counting and index helpers: every part must be a number or a single
        // ascending range inside 1..maxPages. With 4 pages, "1-3, 4" passes, while "0", "3-1",
        // "1-2-3" and "5" fail.
        if (range.isEmpty()) return false
        try {
            for (part in range.split(",")) {
                val trimmed = part.trim()
                if (trimmed.contains("-")) {
                    val rangeParts = trimmed.split("-")
                    // A part with two dashes splits into three pieces and is rejected.
                    if (rangeParts.size != 2) return false
                    val start = rangeParts[0].trim().toIntOrNull() ?: return false
                    val end = rangeParts[1].trim().toIntOrNull() ?: return false
                    // Both ends are checked against the limits, so "2-9" on 4 pages fails as a
                    // whole instead of being clamped.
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
        // On Android 8 and later a VibrationEffect from VibrationPatterns is used; older versions
        // vibrate for a fixed 120 ms.
        val vib = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationPatterns.deleteEffect())
        } else {
            @Suppress("DEPRECATION")
            vib.vibrate(120)
        }
    }

    /**
     * Same pattern with a shorter 60 ms pulse on older versions.
     */
    internal fun vibrateSuccess() {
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
        // Both pickers return under REQUEST_PICK_FILE, and the payment page under REQUEST_PAYMENT.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                // URIs from clipData and data are both collected, covering multi-select and
                // single-select replies.
                val uris = mutableListOf<Uri>()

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

                // The order may hold at most five documents; for example with 3 already added and
                // 4 picked, 2 remain, a message is shown and only the first 2 are added.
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
        // Checked separately from the picker branch, so both request codes are handled in the same
        // call.
        if (requestCode == REQUEST_PAYMENT) {
            when (resultCode) {
                // The result codes are defined by PayStationWebViewActivity.
                PayStationWebViewActivity.RESULT_PAYMENT_COMPLETED -> {
                    // Get data from Intent
                    val invoiceNumber = data?.getStringExtra(PayStationWebViewActivity.EXTRA_INVOICE_NUMBER)
                        ?: currentInvoiceNumber
                    // Missing extras become empty strings; only the transaction id is required
                    // below.
                    val transactionId = data?.getStringExtra("transaction_id") ?: ""
                    val paymentAmount = data?.getStringExtra("payment_amount") ?: ""
                    val paymentMethod = data?.getStringExtra("payment_method") ?: ""

                    // The invoice number comes from the result or, failing that, from
                    // currentInvoiceNumber, and must exist together with a transaction id.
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

                // Failure, cancellation and any other result all clear the invoice number so the
                // next attempt creates a new one.
                PayStationWebViewActivity.RESULT_PAYMENT_FAILED -> {
                    currentInvoiceNumber = null
                    Toast.makeText(this, "Payment failed. Please try again.", Toast.LENGTH_SHORT)
                        .show()
                }

                PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED -> {
                    Toast.makeText(this, "Payment was cancelled", Toast.LENGTH_SHORT).show()
                    currentInvoiceNumber = null
                }

                else -> {
                    currentInvoiceNumber = null
                }
            }
        }
    }

    /**
     * Setup order matters: the layout and view fields first, then intent data and Firebase, then
     * view binding, listeners, spinners and the adapter, then the pricing listener, and shared
     * files last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The four price labels are also bound again by initViews.
        setContentView(R.layout.activity_test2)
        documentsRecyclerView = findViewById(R.id.documentsRecyclerView)

        pricePerPageColorPdfText = findViewById(R.id.pricePerPageColorPdfText)
        pricePerPageBwPdfText = findViewById(R.id.pricePerPageBwPdfText)
        pricePerPageColorImageText = findViewById(R.id.pricePerPageColorImageText)
        pricePerPageBwImageText = findViewById(R.id.pricePerPageBwImageText)

        // Requests a full-screen layout through the deprecated system UI flags.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
        actionBar?.hide()


        // Get data from intent
        printerId = intent.getStringExtra(SelectionActivity.EXTRA_PRINTER_ID)
        // All printer, user and support values come from extras set by the previous screen; absent
        // ones stay null.
        printerName = intent.getStringExtra(SelectionActivity.EXTRA_PRINTER_NAME)
        userId = intent.getStringExtra(SelectionActivity.EXTRA_USER_ID)
        userName = intent.getStringExtra(SelectionActivity.EXTRA_USER_NAME)
        userPhoto = intent.getStringExtra(SelectionActivity.EXTRA_USER_PHOTO)
        userPhone = intent.getStringExtra(SelectionActivity.EXTRA_USER_PHONE)
        // The support number and message keep their defaults when the extras are missing.
        whatsappNumber = intent.getStringExtra(SelectionActivity.EXTRA_WHATSAPP_NUMBER) ?: whatsappNumber
        whatsappMessage = intent.getStringExtra(SelectionActivity.EXTRA_WHATSAPP_MESSAGE) ?: whatsappMessage

        // Firebase instances must exist before initViews is followed by loadUserProfile,
        // loadSupabaseConfig and preloadPromoCodes, which use them.
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()


        // initViews must come before setupClickListeners and setupSpinners, which use its views.
        initViews()
        initMultiDocumentViews()
        setupClickListeners()
        setupSpinners()
        loadUserProfile()
        updatePrinterInfo()
        loadSupabaseConfig()
        preloadPromoCodes()
        setupMultiDocumentAdapter()

        // Runs after setupMultiDocumentAdapter so the first snapshot can pass the duplex flag to
        // the adapter.
        loadPricing()

        // A shared file is handled once the views it fills exist.
        val receivedIntent: Intent? = intent
        // Both single and multiple sends are accepted; any other action opens the screen empty.
        if (receivedIntent != null &&
            (receivedIntent.action == Intent.ACTION_SEND || receivedIntent.action == Intent.ACTION_SEND_MULTIPLE)) {


            // Capture the permission flags directly from the intent
            val flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            // A single send with no stream gives an empty list, so nothing is processed.
            val fileUris = if (receivedIntent.action == Intent.ACTION_SEND_MULTIPLE)
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            else listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            // Each shared file is added through handleSharedFile, and the onActivityResult limit
            // of five documents does not apply on this path.
            for (fileUri in fileUris) {
                try {
                    // Makes the permission persistent for the app
                    contentResolver.takePersistableUriPermission(fileUri, flags)
                } catch (e: SecurityException) {
                    // This catch prevents the crash if the sender doesn't allow persistence
                    e.printStackTrace()
                    Toast.makeText(this, "Permission denied for this file", Toast.LENGTH_LONG).show()
                }

                // handleSharedFile asks for the same persistable permission again.
                handleSharedFile(fileUri)
            }
        }
    }

    /**
     * Removing the listener stops snapshot callbacks from updating views after the activity is
     * gone.
     */
    override fun onDestroy() {

        // The safe call covers the case where loadPricing never ran.
        pricingListener?.remove()

        super.onDestroy()
    }


    /**
     * TAG labels this class's log lines; the two request codes tell picker results from payment
     * results in onActivityResult.
     */
    companion object {
        private const val TAG = "PrintPageActivity"
        /**
         * The value must stay different from REQUEST_PAYMENT, since onActivityResult branches on
         * the two codes.
         */
        const val REQUEST_PICK_FILE = 100
        const val REQUEST_PAYMENT = 101
    }
}
