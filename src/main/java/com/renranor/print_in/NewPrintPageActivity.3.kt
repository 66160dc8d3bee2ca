package com.renranor.print_in

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import base.BaseActivity
import java.util.UUID

class NewPrintPageActivity : BaseActivity() {
    private lateinit var pageRangeGroup: RadioGroup
    private lateinit var allPagesRadio: RadioButton
    private lateinit var customPagesRadio: RadioButton
    private lateinit var customPagesEdit: TextInputEditText
    private lateinit var colorModeGroup: RadioGroup
    private lateinit var colorRadio: RadioButton
    private lateinit var bwRadio: RadioButton
    private lateinit var copiesSpinner: Spinner
    private var allPageBitmaps: List<Bitmap> = emptyList()

    private var selectedFileUri: Uri? = null
    private var pdfPageCount: Int = 0

    private var printerId: String? = null
    private var printerName: String? = null
    private var userId: String? = null
    private var userName: String? = null
    private var userPhone: String? = null

    private var bwPagePrice = 0.0
    private var colorPagePrice = 0.0

    private var currentInvoiceNumber: String? = null

    private lateinit var paperSizeSpinner: Spinner
    private lateinit var orientationSpinner: Spinner

    private fun createPrintJob(priceText: String): PrintJob {
        val pageCount = if (allPagesRadio.isChecked) pdfPageCount else calculateCustomPages(customPagesEdit.text.toString())
        val isColor = colorRadio.isChecked
        val pricePerPage = if (isColor) colorPagePrice else bwPagePrice
        // Spinner items must be integer text, or toInt throws NumberFormatException.
        val copies = copiesSpinner.selectedItem.toString().toInt()
        // For example, 3 pages at a colour price of 5.0 with 2 copies gives 30.0, stored as
        // "30.00".
        val totalPrice = pageCount * pricePerPage * copies
        // A file must be selected first, since the !! throws while selectedFileUri is null.
        return PrintJob(
            id = UUID.randomUUID().toString(),
            fileName = getFileName(selectedFileUri!!),
            timestamp = System.currentTimeMillis(),
            pageSelection = if (allPagesRadio.isChecked) "all" else customPagesEdit.text.toString(),
            colorMode = if (colorRadio.isChecked) "color" else "blackwhite",
            copies = copies,
            paperSize = paperSizeSpinner.selectedItem.toString(),
            orientation = orientationSpinner.selectedItem.toString(),
            printSettings = "Standard",
            status = "pending",
            userId = userId ?: "",
            printerId = printerId ?: "",
            printerName = printerName,
            price = String.format("%.2f", totalPrice),
            totalPages = pageCount.toString(),
            priceText,
            invoiceNumber = priceText,
            paymentStatus = "completed",
            userName = userName,
            userPhone = userPhone
        )
    }

    /**
     * The price is stored as given, not recomputed. The invoiceNumber argument becomes
     * transactionId, and the job's invoiceNumber comes from currentInvoiceNumber, or priceText
     * when that is null.
     */
    private fun createPrintJobWithPayment(priceText: String, price: String, invoiceNumber: String): PrintJob {
        val pageCount = if (allPagesRadio.isChecked) pdfPageCount else calculateCustomPages(customPagesEdit.text.toString())
        val isColor = colorRadio.isChecked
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
            printSettings = "Standard",
            status = "pending",
            userId = userId ?: "",
            printerId = printerId ?: "",
            printerName = printerName,
            price = price,
            totalPages = pageCount.toString(),
            priceText,
            invoiceNumber = currentInvoiceNumber ?: priceText,
            paymentStatus = "completed",
            transactionId = invoiceNumber,
            userName = userName
        )
    }

    private fun dialNumber(phoneNumber: String) {
        // The dial action only opens the dialer with the number filled in, so no call permission
        // is needed.
        val intent = Intent("android.intent.action.DIAL")
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun enablePrintSettings(enable: Boolean) {
        allPagesRadio.isEnabled = enable
        customPagesRadio.isEnabled = enable
        // Even when enabling, the page text field stays disabled unless the custom pages option is
        // checked.
        customPagesEdit.isEnabled = enable && customPagesRadio.isChecked
        colorRadio.isEnabled = enable
        bwRadio.isEnabled = enable
        copiesSpinner.isEnabled = enable
        paperSizeSpinner.isEnabled = enable
        orientationSpinner.isEnabled = enable
        // Disabled controls are drawn at half opacity.
        val alpha = if (enable) 1.0f else 0.5f
        pageRangeGroup.alpha = alpha
        colorModeGroup.alpha = alpha
        copiesSpinner.alpha = alpha
        paperSizeSpinner.alpha = alpha
        orientationSpinner.alpha = alpha
    }

    
    /**
     * Turns 1-based range text into sorted, distinct 0-based indices. With totalPages 4,
     * "3,1-2,5,2" gives [0, 1, 2]: page 5 is dropped and the repeated 2 is removed. If every page
     * is out of range the result is empty, not all pages.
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
                // Only the two parts around the first dash are read, so "1-2-3" acts as "1-2". A
                // missing bound such as "2-" or "-2" makes toInt throw, so the whole text falls
                // back to all pages. A reversed range like "4-2" adds nothing.
                if (trimmedGroup.contains("-")) {
                    val startEnd = trimmedGroup.split("-")
                    val start = startEnd[0].trim().toInt() - 1 // 0-based
                    val end = startEnd[1].trim().toInt() - 1   // 0-based
                    
                    if (start <= end) {
                        for (i in start..end) {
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
            // One malformed group throws away pages already collected and selects every page.
            e.printStackTrace()
            // Return all pages if parsing fails
            return (0 until totalPages).toList()
        }
    }

    private fun getFileName(uri: Uri): String {
        var fileName = "unknown"
        
        try {
            // A null cursor or a missing DISPLAY_NAME column gives "unknown" at once. Only a
            // thrown exception reaches the lastPathSegment fallback below.
            val cursor = contentResolver.query(uri, null, null, null, null) ?: return fileName
            // The returns inside this block leave getFileName itself, since use is inline, and use
            // still closes the cursor before returning.
            cursor.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex == -1) {
                    return "unknown"
                }
                // On an empty cursor moveToFirst returns false and the following getString throws,
                // which sends control to the path fallback.
                it.moveToFirst()
                return it.getString(nameIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // If cursor fails, try to get the filename from the URI path
        val path = uri.lastPathSegment
        if (path != null) {
            // lastPathSegment is decoded, so an encoded slash in it comes back as "/". Only the
            // text after the last one is kept. With no slash the whole segment is kept.
            fileName = path.substringAfterLast("/")
        }
        
        return fileName
    }

    private fun getPdfPageCount(uri: Uri): Int {
        var pageCount = 0
        
        try {
            // Returns 0 for a null descriptor and for any error, including content PdfRenderer
            // cannot open, so a failure looks the same as a document with no pages.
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
        if (pageRange.isEmpty() || allPageBitmaps.isEmpty()) {
            // Return all page bitmaps if no specific range is specified or bitmaps not set
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        val selectedPairs = mutableListOf<PagePreviewItem>()
        
        try {
            val pageGroups = pageRange.split(",")
            
            for (group in pageGroups) {
                val trimmedGroup = group.trim()
                if (trimmedGroup.contains("-")) {
                    val startEnd = trimmedGroup.split("-")
                    val start = startEnd[0].trim().toInt()
                    val end = startEnd[1].trim().toInt()
                    
                    if (start <= end) {
                        for (i in start..end) {
                            if (i > 0 && i <= allPageBitmaps.size) {
                                selectedPairs.add(PagePreviewItem(allPageBitmaps[i - 1], i))
                            }
                        }
                    }
                } else {
                    val pageNum = trimmedGroup.toInt()
                    if (pageNum > 0 && pageNum <= allPageBitmaps.size) {
                        selectedPairs.add(PagePreviewItem(allPageBitmaps[pageNum - 1], pageNum))
                    }
                }
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
            // Return all bitmaps if parsing fails
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        // If no valid pages were selected, return all
        if (selectedPairs.isEmpty()) {
            return allPageBitmaps.mapIndexed { index, bitmap -> PagePreviewItem(bitmap, index + 1) }
        }
        
        return selectedPairs
    }



    // Helper method to get selected page indices for preview
    private fun getSelectedPageIndicesForPreview(pageRange: String, totalPages: Int): List<Int> {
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
                        for (i in start..end) {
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
}
