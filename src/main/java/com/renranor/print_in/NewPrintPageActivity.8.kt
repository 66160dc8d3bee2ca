package com.renranor.print_in

import B0.h_2
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import e.d_2
import i1.b_2

/**
 * Screen for building a print order: a list of documents, each with its own print settings and
 * cost, plus promo code, payment and support chat actions.
 */
class NewPrintPageActivity : AppCompatActivity() {
    // UI Components
    private lateinit var documentsRecyclerView: RecyclerView
    private lateinit var addMoreButton: MaterialButton

    // Settings UI
    private lateinit var pageRangeGroup: RadioGroup
    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var customPagesEdit: TextInputEditText
    private lateinit var customPagesLayout: TextInputLayout
    private lateinit var colorModeGroup: RadioGroup
    private lateinit var colorRadio: RadioButton
    private lateinit var bwRadio: RadioButton
    private lateinit var orientationSpinner: Spinner
    private lateinit var copiesSpinner: Spinner
    private lateinit var paperSizeSpinner: Spinner
    
    
    // Promo Code UI
    lateinit var promoCodeEdit: TextInputEditText
    private lateinit var promoCodeLayout: TextInputLayout

    // Data
    private lateinit var documentAdapter: DocumentListAdapter
    val documentList = mutableListOf<DocumentItem>()
    /**
     * While false, the add dialog offers only PDF selection; true enables the PDF/Image choice
     * list.
     */
    private var isImageActive = false

    // WhatsApp configuration
    private var whatsappNumber = "01000000000"
    private var whatsappMessage = "I am facing problem at Printhaven. Is there anyone avaiable to talk."

    /**
     * Payment error Cancel resets this to null; Retry keeps it.
     */
    private var currentInvoiceNumber: String? = null
    

    /**
     * Both radios are set explicitly. The preview is refreshed before the cost is recalculated.
     */
    private fun onBwModeClick(activity: NewPrintPageActivity, it: View) {
        activity.bwRadio.isChecked = true
        activity.colorRadio.isChecked = false
        
        activity.applyManipulationsToPreview()
        activity.updateCostCalculation()
    }

    private fun onPromoCodeApplyClick(activity: NewPrintPageActivity, it: View) {
        // Trimmed and uppercased, so " save10 " and "SAVE10" reach validation as the same code.
        val enteredCode = activity.promoCodeEdit.text.toString().trim().uppercase()
        if (enteredCode.isEmpty()) {
            activity.promoCodeLayout.error = "Enter a promo code"
            return
        }

        // Clears any earlier error before validating, so a stale message is not left showing.
        activity.promoCodeLayout.error = null
        activity.validateAndApplyPromoCode(enteredCode)
    }

    private fun onWhatsAppClick(activity: NewPrintPageActivity, it: View) {
        activity.openWhatsAppChat(activity.whatsappNumber, activity.whatsappMessage)
    }

    private fun onBackClick(activity: NewPrintPageActivity, it: View) {
        activity.finish()
    }

    private fun onCloseClick(activity: NewPrintPageActivity, it: View) {
        activity.finish()
    }

    private fun onPickDocumentClick(activity: NewPrintPageActivity, it: View) {
        activity.pickDocumentFile()
    }

    private fun onPickImageClick(activity: NewPrintPageActivity, it: View) {
        activity.pickImageFile()
    }

    private fun onPageRangeClick(activity: NewPrintPageActivity, group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.allPagesRadio -> {
                activity.customPagesEdit.isEnabled = false
                // Clearing the text means a later switch back to custom pages starts from an empty
                // range.
                activity.customPagesEdit.setText("")
                activity.updatePreviewForPageSelection()
                activity.updateCostCalculation()
            }

            R.id.customPagesRadio -> {
                activity.customPagesEdit.isEnabled = true
                activity.customPagesEdit.setBackgroundColor(android.graphics.Color.argb(50, 100, 100, 255))

                activity.updateCostCalculation()
            }
        }
    }

    private fun onColorModeChanged(activity: NewPrintPageActivity, group: RadioGroup, checkedId: Int) {
        activity.applyManipulationsToPreview()
        activity.updateCostCalculation()
    }

    // Setup multi-document adapter
    private fun setupMultiDocumentAdapter() {
        documentAdapter = DocumentListAdapter(
            documentList,
            onSettingsClick = { position ->
                if (position >= 0 && position < documentList.size) {
                    // Cost is recalculated before the row is notified, so the rebound row shows
                    // the new value.
                    calculateDocumentCost(documentList[position])
                    documentAdapter.notifyItemChanged(position)
                    updateCostCalculation()
                }
            },
            onDeleteClick = { position ->
                removeDocument(position)
            }
        )
        documentsRecyclerView.adapter = documentAdapter

        addMoreButton.setOnClickListener {
            showFileSelectionDialog()
        }
    }

    private fun setupSpinners() {
        // Copies spinner
        val copies = (1..99).map { it.toString() }.toTypedArray()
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

    private fun showFileSelectionDialog() {
        // With images off, a message dialog with a single PDF button replaces the choice list.
        if(!isImageActive) {
            val builder = b_2(this)
            val params = builder.b as d_2
            params.d = "Add Document"
            params.f = "Image printing is currently unavailable for this printer"
            builder.j("Select PDF") { _, _ ->
                pickDocumentFile()
            }
            builder.i("Cancel", null)

            val dialog: AlertDialog = builder.c()
            // Text colours are set once the dialog is shown, because its title, message and button
            // views only exist from then on.
            dialog.setOnShowListener {
                // Set title text color to white
                val titleId = dialog.context.resources.getIdentifier("alertTitle", "id", "android")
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
            val options: Array<CharSequence> = arrayOf("Select PDF", "Select Image")
            val builder = b_2(this)
            val params = builder.b as d_2
            params.d = "Add Document"
            params.m = options
            // The index in which follows the order of options: 0 is PDF and 1 is Image. Keep the
            // two in step.
            params.o = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> pickDocumentFile()
                    1 -> pickImageFile()
                }
            }
            val dialog: AlertDialog = builder.c()
            dialog.setOnShowListener {
                // Set title text color to white
                val titleId = dialog.context.resources.getIdentifier("alertTitle", "id", "android")
                val titleView = dialog.findViewById<TextView>(titleId)
                titleView?.setTextColor(Color.WHITE)

                // Access the ListView directly
                val listView = dialog.listView
                // Set text color for each item in the list
                for (i in 0 until listView.count) {
                    // getChildAt returns null for rows that are not laid out. The TextView check
                    // skips them.
                    val itemView = listView.getChildAt(i)
                    if (itemView is TextView) {
                        itemView.setTextColor(Color.WHITE)
                    }
                }
            }

            dialog.show()
        }
    }

    private fun showPaymentConfirmationDialog(formattedAmount: Double) {
        // The amount is rounded to two decimals, for example 12.5 becomes "12.50". That string,
        // not the Double, is passed to processPayment.
        val formattedAmountString = "%.2f".format(formattedAmount)

        // Inflate the custom layout
        val view = layoutInflater.inflate(R.layout.popup_payment_confirmation, null)

        // Set the message text dynamically
        val message = view.findViewById<MaterialTextView>(R.id.tvPaymentMessage)
        message.text = "Total Amount: ৳$formattedAmountString\n\nDo you want to proceed with payment?"

        // Build the AlertDialog
        val builder = b_2(this)
        (builder.b as d_2).p = view
        val dialog: AlertDialog = builder.c()

        // Pay Now button
        view.findViewById<MaterialButton>(R.id.btnPayNow).setOnClickListener {
            // Payment starts before the dialog is dismissed.
            processPayment(formattedAmountString)
            dialog.dismiss()
        }

        // Cancel button
        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showPaymentError(error: String) {
        // Posted to the UI thread so this can be called from any thread, such as a payment
        // callback.
        runOnUiThread {
            val builder = h_2(this)
            val params = builder.b as d_2
            params.d = "Payment Error"
            params.f = error
            params.g = "Retry"
            params.h = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
            params.i = "Cancel"
            params.j = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Only Cancel drops the invoice number. Retry just dismisses and keeps it for the
                // next attempt.
                currentInvoiceNumber = null
            }
            params.k = false
            builder.g()
        }
    }

    private fun showPrintSettingsDialog(position: Int) {
        // Out-of-range positions open nothing.
        if (position < 0 || position >= documentList.size) return

        val document = documentList[position]
        val dialogView = layoutInflater.inflate(R.layout.dialog_print_settings, null)

        // Setup dialog components
        val pageRangeGroup = dialogView.findViewById<RadioGroup>(R.id.pageRangeGroup)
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
        pageRangeGroup.setOnCheckedChangeListener { _, checkedId ->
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
                // Empty input is ignored, and the previous customPageRange stays in place.
                if (input.isNotEmpty()) {
                    // An invalid range shows an error and is not stored. The preview is still
                    // refreshed, using the last valid range.
                    if (validatePageRange(input, document.totalPages)) {
                        document.settings.customPageRange = input
                        dialogCustomPagesLayout.error = null
                    } else {
                        dialogCustomPagesLayout.error = "Invalid page range (1-${document.totalPages})"
                    }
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
                // An orientation change does not refresh the cost preview.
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
                        // Non-numeric text, or a value too large for Int such as "99999999999",
                        // throws here and is ignored.
                        val copies = input.toInt()
                        // Values outside 1..999 are clamped in settings, for example "1500"
                        // becomes 999 and "0" becomes 1. The field text and the preview are left
                        // unchanged.
                        if (copies in 1..999) {
                            document.settings.copies = copies
                            updateCostPreview(document, estimatedCostText, totalPagesText)
                        } else {
                            if (input.toInt() > 999) {
                                document.settings.copies = 999
                            } else if (input.toInt() < 1) {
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

        val builder = h_2(this)
        val params = builder.b as d_2
        params.d = "Print Settings - ${document.fileName}"
        params.p = dialogView
        params.g = "Apply"
        params.h = DialogInterface.OnClickListener { _, _ ->
            // Save page selection from dialog to document's settings
            document.settings.pageSelection = if (dialogCustomPagesRadio.isChecked) {
                PrintSettings.PageSelection.CUSTOM_PAGES
            } else {
                PrintSettings.PageSelection.ALL_PAGES
            }

            if (dialogCustomPagesRadio.isChecked) {
                val customRange = dialogCustomPagesEdit.text.toString().trim()
                // The range is checked again. If it is invalid, CUSTOM_PAGES is still saved with
                // the previous customPageRange.
                if (validatePageRange(customRange, document.totalPages)) {
                    document.settings.customPageRange = customRange
                }
            }

            // Recalculate cost
            calculateDocumentCost(document)

            // Notify adapter of change
            documentAdapter.notifyItemChanged(position)
            // The order total is refreshed after the document's own cost is recomputed.
            updateCostCalculation()
        }
        params.i = "Cancel"
        params.j = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        builder.g()
    }
}
