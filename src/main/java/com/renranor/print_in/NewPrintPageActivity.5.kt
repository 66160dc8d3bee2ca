package com.renranor.print_in

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

class NewPrintPageActivity : AppCompatActivity() {
    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    private var printerId: String? = null
    private var currentInvoiceNumber: String? = null
    private lateinit var userProfileImage: ImageView
    private var userPhoto: String? = null
    private var supabaseAnonKey: String? = null
    private var supabasePaymentUrl: String? = null
    private var supabasePaymentAnonKey: String? = null
    private var whatsappNumber = "01700000000"
    private var whatsappMessage = "I am facing problem at PrintKiosk. Is there anyone avaiable to talk."

    // UI Elements
    private lateinit var orientationSpinner: Spinner

    private lateinit var bwRadio: RadioButton

    private lateinit var customPagesRadio: RadioButton
    private lateinit var customPagesEdit: TextInputEditText

    private lateinit var imageSelectButton: MaterialButton

    // Pricing variables
    private var colorPagePrice = 0.0
    private var bwPagePrice = 0.0

    private var colorDuplexPagePrice = 0.0
    private var bwDuplexPagePrice = 0.0

    private var imageColorPagePrice = 0.0
    private var imageBwPagePrice = 0.0

    private var imageColorDuplexPagePrice = 0.0
    private var imageBwDuplexPagePrice = 0.0

    private var isImageActive = false
    private var isDuplexActive = false
    private var pricingListener: ListenerRegistration? = null


    companion object {
        private const val PICK_FILE_REQUEST = 100
        private const val PAYMENT_REQUEST = 101
    }

    private fun loadPdfThumbnails(fileUri: Uri): List<Bitmap> {
        val bitmaps = mutableListOf<Bitmap>()

        return try {
            // A null descriptor from the resolver yields an empty list.
            val pfd = contentResolver.openFileDescriptor(fileUri, "r")
                ?: return bitmaps

            pfd.use { fileDescriptor ->
                val pdfRenderer = PdfRenderer(fileDescriptor)
                val pageCount = pdfRenderer.pageCount

                // Determine which pages to preview based on user selection
                val pagesToPreview = if (customPagesRadio.isChecked) {
                    val customPagesText = customPagesEdit.text.toString()
                    if (customPagesText.isNotEmpty()) {
                        // Custom page text is resolved against the real page count. Empty text
                        // falls through to previewing every page.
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
                        // Indices at or above pageCount are skipped, so a typed range longer than
                        // the document previews only the pages that exist.
                        val page = pdfRenderer.openPage(pageIndex)
                        // Width is fixed at 400 px and height follows the page's aspect ratio. A
                        // 612x792 page gives 400 x (400 * 1.294) = 517 px after truncation.
                        val bitmap = Bitmap.createBitmap(
                            400,
                            (400 * (page.height.toFloat() / page.width)).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmaps.add(bitmap)
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // before the next openPage call.
                        page.close()
                    }
                }
                // The renderer is closed inside use, before the file descriptor it reads from is
                // closed.
                pdfRenderer.close()
            }
            bitmaps
        } catch (e: Exception) {
            e.printStackTrace()
            bitmaps
        }
    }

    private fun loadPricing() {
        // Drops the previous snapshot listener so repeated calls never leave several listeners
        // writing prices.
        pricingListener?.remove()

        val docRef = firestore.collection("devices").document(printerId.toString())
        pricingListener = docRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e("PrintPageActivity", "Firebase listener error: ${error.message}")
                // Listener errors and a missing device document both fall back to
                // setDefaultPricing and still recompute the cost.
                setDefaultPricing()
                updateCostCalculation()
                return@addSnapshotListener
            }

            if (snapshot != null && snapshot.exists()) {
                // Each price accepts a Firestore number or a numeric string. A missing or
                // unparseable field takes the literal default after the last elvis.
                try {
                    // BW & Color with default values
                    colorPagePrice = snapshot.getDouble("colorPrice")
                        ?: snapshot.getString("colorPrice")?.toDoubleOrNull() ?: 2.8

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
                    // These flags are true only when the field holds boolean true. A missing or
                    // non-boolean field reads as disabled.
                    isDuplexActive = snapshot.getBoolean("isDuplexActive") == true

                    // WhatsApp Information
                    whatsappMessage = snapshot.getString("whatsappMessage") ?: ""
                    // Missing WhatsApp fields become empty strings and replace the initial values.
                    // An empty message then opens the chat link without text.
                    whatsappNumber = snapshot.getString("whatsappNumber") ?: ""

                    // Update UI on main thread
                    runOnUiThread {
                        // Update image button state
                        imageSelectButton.isEnabled = isImageActive
                        // The click listener is replaced on every snapshot, so only the action
                        // matching the latest isImageActive stays bound.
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

                        updateDuplexVisibility()
                        updateCostCalculation()
                    }

                } catch (e: Exception) {
                    Log.e("PrintPageActivity", "Error processing document: ${e.message}")
                    setDefaultPricing()
                    updateCostCalculation()
                }
            } else {
                Log.d("PrintPageActivity", "Device not found in Firebase, using defaults")
                setDefaultPricing()
                updateCostCalculation()
            }
        }
    }

    private fun loadSupabaseConfig() {
        firestore.collection("supabase_config")
            .document("default")
            .get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    supabaseAnonKey = document.getString("supabaseAnonKey")
                    supabasePaymentUrl = document.getString("paymentUrl")
                    supabasePaymentAnonKey = document.getString("paymentAnonKey")

                    // Upload and payment settings are checked separately so each toast names the
                    // incomplete part.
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
    
    private fun loadUserProfile(){
        val user = auth.currentUser
        // Anonymous users always get the bundled picture. Others load userPhoto, and a null or
        // failing URL shows the same drawable through error().
        if (user != null && user.isAnonymous) {
            userProfileImage.setImageResource(R.drawable.ic_profile_pic)
        } else {
            val imageUrl = userPhoto
            val imageLoader = userProfileImage.context.imageLoader
            val request = ImageRequest.Builder(userProfileImage.context)
                .data(imageUrl)
                .target(userProfileImage)
                .crossfade(true)
                .placeholder(R.drawable.ic_profile_pic)
                .error(R.drawable.ic_profile_pic)
                .build()
            imageLoader.enqueue(request)
        }
    }

    private fun needsFileManipulation(): Boolean {
        val isBW = bwRadio.isChecked
        // Matches the spinner item's text exactly, so the entry must read "Landscape".
        val isLandscape = orientationSpinner.selectedItem.toString() == "Landscape"
        val isCustomPages = customPagesRadio.isChecked

        // True when any of B/W, landscape or custom pages is chosen. Colour, portrait and all
        // pages returns false.
        return isBW || isLandscape || isCustomPages
    }

    private fun openPaymentInWebView(paymentUrl: String) {
        try {
            val intent = Intent(this, PayStationWebViewActivity::class.java).apply {
                putExtra("payment_url", paymentUrl)
                putExtra("invoice_number", currentInvoiceNumber)
            }
            // The outcome comes back through onActivityResult under PAYMENT_REQUEST, with the
            // invoice number passed alongside the URL.
            startActivityForResult(intent, PAYMENT_REQUEST)
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to open payment page", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openWhatsAppChat(number: String, message: String = "") {
        try {
            // The message is URL-encoded so spaces and reserved characters survive in the text
            // query parameter.
            val url = if (message.isNotEmpty()) {
                "https://wa.me/$number?text=${Uri.encode(message)}"
            } else {
                "https://wa.me/$number"
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url.toUri()
            startActivity(intent)

        } catch (e: Exception) {
            // Also reached when no app can handle the link, since startActivity throws in that
            // case.
            Toast.makeText(this, "WhatsApp not installed or error occurred", Toast.LENGTH_SHORT).show()
        }
    }

    // File picker methods
    private fun pickDocumentFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // A wildcard type with EXTRA_MIME_TYPES limits the picker to PDFs while allowing several
        // files at once.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, PICK_FILE_REQUEST)
    }

    private fun pickImageFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // Both pickers share PICK_FILE_REQUEST, so the request code alone does not tell PDFs from
        // images.
        startActivityForResult(intent, PICK_FILE_REQUEST)
    }
}
