package com.renranor.print_in

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.firestore.FirebaseFirestore
import e.k_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewPrintPageActivity : k_2() {
    private var printerId: String? = null
    private lateinit var firestore: FirebaseFirestore

    // UI Views
    private lateinit var submitPrintButton: MaterialButton
    private lateinit var fileSelectButton: MaterialButton
    private lateinit var imageSelectButton: MaterialButton
    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var colorRadio: RadioButton
    private lateinit var bwRadio: RadioButton
    private lateinit var customPagesEdit: TextInputEditText
    private lateinit var orientationSpinner: Spinner
    private lateinit var pageRangeGroup: RadioGroup
    private lateinit var colorModeGroup: RadioGroup
    private lateinit var changePrinterButton: MaterialButton
    private lateinit var backButton: ImageButton
    private lateinit var userProfileImage: ImageView


    // Pricing
    private var colorPagePrice = 2.8
    private var bwPagePrice = 2.0
    private var imageColorPagePrice = 4.0
    private var imageBwPagePrice = 3.0

    private var isImageActive = false
    private var isDuplexActive = false

    private lateinit var copiesSpinner: Spinner
    private lateinit var paperSizeSpinner: Spinner
    lateinit var applyPromoButton: MaterialButton
    private lateinit var promoStatusMessage: com.google.android.material.textview.MaterialTextView

    private fun resetPrintSettingsToDefaults() {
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

    fun resetPromoButton() {
        applyPromoButton.isEnabled = true
        applyPromoButton.text = "Apply"

        promoStatusMessage.visibility = View.GONE
    }
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
    private fun saveBatchPrintJobToFirestore(job: BatchPrintJob, callback: () -> Unit) {
        // Convert documents list to map list
        val documentsList = job.documents.map { doc ->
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
            "documents" to documentsList,
            "createdAt" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date()
            )
        )

        firestore.collection(printerId.toString())
            .document(job.id)
            .set(jobData)
            .addOnSuccessListener { callback() }
            .addOnFailureListener { exception ->
                Toast.makeText(
                    this,
                    "Database save failed: ${exception.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
    }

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
            .addOnSuccessListener { callback() }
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
        bwPagePrice = 2.0
        imageColorPagePrice = 4.0
        imageBwPagePrice = 3.0
        isImageActive = false
        imageSelectButton.isEnabled = false
        imageSelectButton.alpha = 0.5f
        isDuplexActive = false

        updateDuplexVisibility()
    }

    private fun setupClickListeners() {
        contactUsFab.setOnClickListener {
            val intent = Intent(this, ContactUsActivity::class.java)
            intent.putExtra("PRINTER_ID", printerId)
            startActivity(intent)
        }

        // Back button
        backButton.setOnClickListener {
            finish()
        }

        // Change printer
        changePrinterButton.setOnClickListener {
            finish()
        }

        // Profile image for history
        userProfileImage.setOnClickListener { view ->
            val intent = Intent(view.context, HistoryActivity::class.java)
            view.context.startActivity(intent)
        }

        // File selection
        fileSelectButton.setOnClickListener {
            requestStoragePermission()
        }

        imageSelectButton.setOnClickListener {
            requestImagePermission()
        }

        // Page range selection listener
        pageRangeGroup.setOnCheckedChangeListener { _, checkedId ->
            customPagesEdit.isEnabled = (checkedId == R.id.customPagesRadio)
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
                if (customPagesRadio.isChecked) {
                    updatePreviewForPageSelection()
                    updateCostCalculation()
                }
            }
        })

        // Color mode selection
        colorModeGroup.setOnCheckedChangeListener { _, checkedId ->
            isBlackWhiteMode = checkedId == R.id.bwRadio
            applyManipulationsToPreview()
            updateCostCalculation()
        }

        // Orientation spinner
        orientationSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: android.view.View?,
                position: Int,
                id: Long
            ) {
                applyManipulationsToPreview()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Copies spinner
        copiesSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: android.view.View?,
                position: Int,
                id: Long
            ) {
                updateCostCalculation()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })


        submitPrintButton.setOnClickListener {
            initiatePayment()
        }

        colorRadio.setOnClickListener {
            colorRadio.isChecked = true
            bwRadio.isChecked = false
            applyManipulationsToPreview()
            updateCostCalculation()
        }

        bwRadio.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val color = ContextCompat.getColor(this, R.color.black)
                bwRadio.buttonTintList = ColorStateList.valueOf(color)
            }
        }

        applyPromoButton.setOnClickListener {
            val promoCode = intent.getStringExtra("PROMO_CODE")
            val orientation = intent.getStringExtra("ORIENTATION")
            val selectedPrinterId = intent.getStringExtra("PRINTER_ID")
            if (promoCode != null && orientation != null) {
                validateAndApplyPromo(promoCode,orientation?:"portrait")
            }

            if (selectedPrinterId != null) {
                fetchPrinterDetails(selectedPrinterId)
            } else {
                Toast.makeText(
                    this,
                    "Printer ID missing. Please reselect printer.",
                    Toast.LENGTH_LONG
                ).show()
            }


        }
    }
}
