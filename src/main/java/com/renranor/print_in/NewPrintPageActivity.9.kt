package com.renranor.print_in

import android.util.Log
import android.view.View
import android.widget.RadioButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import e.k_2

class NewPrintPageActivity : k_2() {

    // Document data
    private val documentList = mutableListOf<DocumentItem>()

    // Pricing variables
    private var colorPagePrice = 0.0
    private var bwPagePrice = 0.0
    // Duplex double-side prices
    private var colorDuplexPagePrice = 0.0
    private var bwDuplexPagePrice = 0.0
    private var imageColorPagePrice = 0.0
    private var imageBwPagePrice = 0.0
    private var imageColorDuplexPagePrice = 0.0
    private var imageBwDuplexPagePrice = 0.0

    // Promo code data
    private var appliedPromoCode: PromoCode? = null
    private var discountAmount: Double = 0.0

    data class PromoCode(
        val code: String,
        val discountType: String,
        val discountValue: Double,
        val maxDiscountAmount: Double? = null,
        val minOrderAmount: Double? = null
    )

    // Document adapter
    private lateinit var documentAdapter: DocumentListAdapter

    private var pdfPageCount = 0

    // Views
    private lateinit var documentCountText: MaterialTextView
    private lateinit var pageCountText: MaterialTextView
    private lateinit var totalCostText: MaterialTextView
    private lateinit var disAmount: MaterialTextView
    private lateinit var promoCodeLayout: TextInputLayout
    private lateinit var promoStatusMessage: MaterialTextView
    private lateinit var pricePerPageColorPdfText: MaterialTextView
    private lateinit var pricePerPageBwPdfText: MaterialTextView
    private lateinit var pricePerPageColorImageText: MaterialTextView
    private lateinit var pricePerPageBwImageText: MaterialTextView
    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var colorRadio: RadioButton

    private var isDuplexActive = false
    private var isDocDuplex = false

    private fun showPromoError(message: String) {
        promoCodeLayout.error = message
        // An error hides any earlier success message.
        promoStatusMessage.visibility = View.GONE
    }

    private fun showPromoSuccess(message: String) {
        promoStatusMessage.text = message
        promoStatusMessage.setTextColor(getColor(android.R.color.holo_green_light))
        promoStatusMessage.visibility = View.VISIBLE
        // Success clears the field error so only one state is shown.
        promoCodeLayout.error = null
    }

    private fun updateCostBreakdown() {
        // Calculate total pages across all documents
        var totalPages = 0
        for (index in documentList.indices) {
            val doc = documentList[index]
            val actualPages = doc.settings.getActualPageCount(doc.totalPages)
            val multiplier = doc.settings.copies
            // Each copy counts its selected pages again, so 3 pages × 2 copies adds 6.
            totalPages += actualPages * multiplier
        }

        // The page count is hidden and reset to "0" when no documents remain.
        if (documentList.isNotEmpty()) {
            pageCountText.text = totalPages.toString()
            pageCountText.visibility = View.VISIBLE
        } else {
            pageCountText.text = "0"
            pageCountText.visibility = View.GONE
        }
    }

    private fun updateCostCalculation() {
        // With no documents the loop is skipped, and the total and discount are reset to zero
        // without recalculating discountAmount.
        if (documentList.isEmpty()) {
            pageCountText.text = "0"
            pageCountText.visibility = View.GONE
            pricePerPageColorPdfText.text = String.format("৳%.2f", colorPagePrice)
            pricePerPageBwPdfText.text = String.format("৳%.2f", bwPagePrice)
            pricePerPageColorImageText.text = String.format("৳%.2f", imageColorPagePrice)
            pricePerPageBwImageText.text = String.format("৳%.2f", imageBwPagePrice)
            totalCostText.text = "৳0.00"
            disAmount.text = "৳0"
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

            val actualPages = document.settings.getActualPageCount(document.totalPages)
            val multiplier = document.settings.copies

            // Calculate document cost based on duplex mode
            val documentCost = if (document.settings.duplexMode == PrintSettings.DuplexMode.DOUBLE_SIDED) {
                // Normal sheets at duplex price + odd page at single price
                val fullSheets = actualPages / 2
                // Duplex pricing charges each full sheet (two pages) at the duplex rate and any
                // leftover page at the single-sided rate. For example, 5 pages with a duplex price
                // of 3.0 and a single price of 2.0 give 2 × 3.0 + 1 × 2.0 = 8.0.
                val oddPage = actualPages % 2
                (fullSheets * duplexPricePerPage) + (oddPage * pricePerPage)
            } else {
                // Single-sided: price each page normally
                actualPages * pricePerPage
            }

            // Copies multiply the whole document cost, so an odd trailing page is charged once per
            // copy.
            totalCost += documentCost * multiplier
            totalPages += actualPages * multiplier
        }

        pageCountText.text = totalPages.toString()
        pageCountText.visibility = View.VISIBLE
        // Update price display
        pricePerPageColorPdfText.text = String.format("৳%.2f", colorPagePrice)
        pricePerPageBwPdfText.text = String.format("৳%.2f", bwPagePrice)
        pricePerPageColorImageText.text = String.format("৳%.2f", imageColorPagePrice)
        pricePerPageBwImageText.text = String.format("৳%.2f", imageBwPagePrice)

        var finalAmount = totalCost
        appliedPromoCode?.let {
            // discountAmount is read on the next line, so this call has to come first for the
            // current subtotal.
            calculateDiscount(it, totalCost)
            finalAmount = totalCost - discountAmount
            // Clamps to zero so a discount larger than the subtotal never produces a negative
            // total.
            if (finalAmount < 0) finalAmount = 0.0
        }
        totalCostText.text = String.format("৳%.2f", finalAmount)

        // Show discount breakdown
        if (appliedPromoCode != null && discountAmount > 0) {
            disAmount.text = String.format("-৳%.2f", discountAmount)
            disAmount.visibility = View.VISIBLE
        } else {
            disAmount.text = "৳0"
            // The discount row stays visible in both branches and shows "৳0" when nothing is
            // discounted.
            disAmount.visibility = View.VISIBLE
        }

        Log.d("PrintPageActivity", "=== Cost Summary ===")
        Log.d("PrintPageActivity", "Subtotal: ৳$totalCost")
        Log.d("PrintPageActivity", "Discount: ৳$discountAmount")
        Log.d("PrintPageActivity", "Final Total: ৳$finalAmount")
        Log.d("PrintPageActivity", "Total Pages: $totalPages")
    }

    private fun updateCostPreview(
        document: DocumentItem,
        costPreview: MaterialTextView,
        pageCountPreview: MaterialTextView
    ) {
        // This also updates the isDocDuplex field, so a preview call changes activity state.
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
        val multiplier = document.settings.copies

        val documentCost = if (isDocDuplex) {
            // This matches the duplex formula in updateCostCalculation; change both together or
            // the preview and the total will disagree.
            val fullSheets = actualPages / 2
            val oddPage = actualPages % 2
            (fullSheets * duplexPricePerPage) + (oddPage * pricePerPage)
        } else {
            actualPages * pricePerPage
        }

        val totalCost = documentCost * multiplier
        // The preview page count includes every copy, the same as the overall total.
        pageCountPreview.text = (actualPages * multiplier).toString()
        costPreview.text = String.format("Estimated cost: ৳%.2f", totalCost)
    }

    private fun updateDocumentCount() {
        val count = documentList.size
        // Pluralizes for every count except 1, e.g. "0 documents" and "1 document".
        documentCountText.text = "$count document${if (count != 1) "s" else ""} selected"
        documentCountText.visibility = if (count > 0) View.VISIBLE else View.GONE
        // pdfPageCount is set to the number of documents, not their pages.
        pdfPageCount = count
    }

    private fun updateDuplexVisibility() {
        // The adapter may not be assigned yet, and reading an unset lateinit property throws.
        if (::documentAdapter.isInitialized) {
            documentAdapter.setDuplexAvailable(isDuplexActive)
        }
    }
}
