/*
 * Computes print costs, batch totals, validation checks, display text and time estimates for a
 * list of DocumentItem objects, and uploads one document while reporting progress. Every cost path
 * takes the page count from settings.getActualPageCount(totalPages), multiplies it by the rate for
 * the color mode, then by copies, so calculateDocumentCost, calculateBatchStatistics and
 * getCostBreakdown agree for the same rates. Several functions change the passed items or list in
 * place (settings, isExpanded, order) and return nothing. The upload function turns a
 * callback-based uploader into a suspending call that resumes with a Result.
 */
package com.renranor.print_in

import android.content.Context
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Utility functions for multi-document operations
 */
object MultiDocumentUtilities {
    
    /**
     * Calculate cost for a single document
     */
    fun calculateDocumentCost(
        item: DocumentItem,
        colorRate: Double,
        bwRate: Double
    ): Double {
        // The when is an expression over the color-mode enum, so it must cover every mode to
        // compile. Example: 10 pages at a color rate of 5.0 with 3 copies gives 50.0 × 3 = 150.0.
        val baseCost = when (item.settings.colorMode) {
            PrintSettings.ColorMode.COLOR -> {
                item.settings.getActualPageCount(item.totalPages) * colorRate
            }
            PrintSettings.ColorMode.BLACK_AND_WHITE -> {
                item.settings.getActualPageCount(item.totalPages) * bwRate
            }
        }
        return baseCost * item.settings.copies
    }
    
    /**
     * Apply settings to all documents
     */
    fun applySettingsToAll(
        documents: List<DocumentItem>,
        settings: PrintSettings
    ) {
        // Each item gets the result of its own copy() call instead of a reference to the caller's
        // settings object.
        documents.forEach { item ->
            item.settings = settings.copy()
        }
    }
    
    /**
     * Get statistics for batch
     */
    fun calculateBatchStatistics(
        documents: List<DocumentItem>,
        colorRate: Double,
        bwRate: Double
    ): BatchStatistics {
        // totalPages and totalCopies are summed without multiplying them together, while
        // colorPages and bwPages count pages × copies. So one document of 4 pages with 2 copies
        // gives totalPages 4, totalCopies 2 and colorPages or bwPages 8.
        var totalPages = 0
        var totalCopies = 0
        var colorPages = 0
        var bwPages = 0
        var subtotal = 0.0
        
        documents.forEach { item ->
            val pages = item.settings.getActualPageCount(item.totalPages)
            val copies = item.settings.copies
            
            totalPages += pages
            totalCopies += copies
            
            val docPages = pages * copies
            when (item.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> {
                    colorPages += docPages
                    // The subtotal uses the same pages × copies × rate formula as
                    // calculateDocumentCost, so it equals the sum of those per-document costs at
                    // the same rates.
                    subtotal += docPages * colorRate
                }
                PrintSettings.ColorMode.BLACK_AND_WHITE -> {
                    bwPages += docPages
                    subtotal += docPages * bwRate
                }
            }
        }
        
        return BatchStatistics(
            documentCount = documents.size,
            totalPages = totalPages,
            totalCopies = totalCopies,
            colorPages = colorPages,
            bwPages = bwPages,
            subtotal = subtotal
        )
    }
    
    /**
     * Statistics for entire batch
     */
    data class BatchStatistics(
        val documentCount: Int,
        val totalPages: Int,
        val totalCopies: Int,
        val colorPages: Int,
        val bwPages: Int,
        val subtotal: Double
    )
    
    /**
     * Validate documents before checkout
     */
    fun validateDocuments(documents: List<DocumentItem>): ValidationResult {
        /**
         * The checks run in order and the first failure returns. An empty list reports only the
         * empty error, and a list over 20 items never reaches the page check.
         */
        if (documents.isEmpty()) {
            return ValidationResult.Error("No documents selected")
        }
        
        if (documents.size > 20) {
            return ValidationResult.Error("Maximum 20 documents allowed per job")
        }
        
        // Check if any document has invalid page selection
        documents.forEach { item ->
            if (item.settings.pageSelection == PrintSettings.PageSelection.CUSTOM_PAGES) {
                // Only CUSTOM_PAGES selections are checked for a zero count. The return inside the
                // inline forEach leaves validateDocuments at once and names the first bad file.
                if (item.settings.getActualPageCount(item.totalPages) == 0) {
                    return ValidationResult.Error("Invalid page range in ${item.fileName}")
                }
            }
        }
        
        return ValidationResult.Success
    }
    
    /**
     * Validation result
     */
    sealed class ValidationResult {
        object Success : ValidationResult()
        data class Error(val message: String) : ValidationResult()
    }
    
    /**
     * Generate print job summary
     */
    fun generatePrintSummary(
        documents: List<DocumentItem>,
        stats: BatchStatistics,
        totalCost: Double,
        discount: Double,
        promoName: String?
    ): String {
        // The color and B&W lines appear only for a positive count. The whole discount block,
        // Total line included, appears only when discount is above zero and promoName is non-null.
        return buildString {
            appendLine("📄 Documents: ${stats.documentCount}")
            appendLine("📃 Total Pages: ${stats.totalPages}")
            appendLine("🖨️ Total Copies: ${stats.totalCopies}")
            appendLine()
            
            if (stats.colorPages > 0) {
                appendLine("🎨 Color Pages: ${stats.colorPages}")
            }
            
            if (stats.bwPages > 0) {
                appendLine("⚫ B&W Pages: ${stats.bwPages}")
            }
            appendLine()
            
            appendLine("💰 Subtotal: ৳%.2f".format(stats.subtotal))
            
            if (discount > 0 && promoName != null) {
                appendLine("🎟️ Discount ($promoName): -৳%.2f".format(discount))
                appendLine()
                appendLine("💳 Total: ৳%.2f".format(totalCost))
            }
        }
    }
    
    /**
     * Toggle expand all documents
     */
    fun toggleAllDocuments(documents: List<DocumentItem>, expand: Boolean) {
        documents.forEach { item ->
            item.isExpanded = expand
        }
    }
    
    /**
     * Sort documents by various criteria
     */
    fun sortDocuments(
        documents: MutableList<DocumentItem>,
        sortBy: SortCriteria
    ) {
        when (sortBy) {
            SortCriteria.NAME_ASC -> documents.sortBy { it.fileName }
            SortCriteria.NAME_DESC -> documents.sortByDescending { it.fileName }
            SortCriteria.PAGES_ASC -> documents.sortBy { it.totalPages }
            SortCriteria.PAGES_DESC -> documents.sortByDescending { it.totalPages }
            // Cost sorts price each item with the fixed rates 5.0 and 2.0, not with rates from the
            // caller. sortBy is stable, so items with equal keys keep their earlier order.
            SortCriteria.COST_ASC -> documents.sortBy { 
                calculateDocumentCost(it, 5.0, 2.0)
            }
            SortCriteria.COST_DESC -> documents.sortByDescending { 
                calculateDocumentCost(it, 5.0, 2.0)
            }
            // Orders by the declaration position of the fileType enum constant.
            SortCriteria.TYPE -> documents.sortBy { it.fileType.ordinal }
        }
    }
    
    /**
     * Sort criteria options
     */
    enum class SortCriteria {
        NAME_ASC,
        NAME_DESC,
        PAGES_ASC,
        PAGES_DESC,
        COST_ASC,
        COST_DESC,
        TYPE
    }
    
    /**
     * Check if total order meets minimum requirement
     */
    fun checkMinimumOrder(totalCost: Double, minimumOrder: Double = 10.0): Boolean {
        // The comparison is inclusive, so a total equal to the minimum passes. If no minimum is
        // given, it defaults to 10.0.
        return totalCost >= minimumOrder
    }
    
    /**
     * Find duplicate documents (same file name)
     */
    fun findDuplicates(documents: List<DocumentItem>): List<String> {
        // A name goes into the result once for each repeat after its first appearance, so ["a",
        // "a", "a"] yields ["a", "a"].
        val seen = mutableSetOf<String>()
        val duplicates = mutableListOf<String>()
        
        documents.forEach { item ->
            if (item.fileName in seen) {
                duplicates.add(item.fileName)
            } else {
                seen.add(item.fileName)
            }
        }
        
        return duplicates
    }
    
    /**
     * Estimate processing time in seconds
     */
    fun estimateProcessingTime(documents: List<DocumentItem>): Int {
        var baseSeconds = 0
        
        documents.forEach { item ->
            val pages = item.settings.getActualPageCount(item.totalPages)
            val copies = item.settings.copies
            
            // Seconds per printed page
            val secondsPerPage = when (item.settings.colorMode) {
                PrintSettings.ColorMode.COLOR -> 30
                PrintSettings.ColorMode.BLACK_AND_WHITE -> 15
            }
            
            // Each document adds pages × copies × 30 or 15 seconds. The return then adds 60
            // seconds per gap between documents. coerceAtLeast(0) keeps an empty list at 0 instead
            // of -60. Example: 3 B&W pages × 2 copies (90 s) plus 1 color page (30 s) gives 120 +
            // 60 = 180.
            baseSeconds += pages * copies * secondsPerPage
        }
        
        // One minute between consecutive documents
        return (documents.size - 1).coerceAtLeast(0) * 60 + baseSeconds
    }
    
    /**
     * Format processing time (given in seconds) for display
     */
    fun formatProcessingTime(seconds: Int): String {
        // Integer division drops leftover seconds. For example, 3725 gives "1 hr 2 min", 7200
        // gives "2 hr 0 min" and 59 gives "< 1 min".
        val hours = seconds / 3600
        val remainingMinutes = seconds % 3600 / 60
        
        return when {
            hours > 0 -> "$hours hr $remainingMinutes min"
            remainingMinutes > 0 -> "$remainingMinutes min"
            else -> "< 1 min"
        }
    }
    
    /**
     * Generate batch ID
     */
    fun generateBatchId(): String {
        val timestamp = System.currentTimeMillis()
        // The inclusive range always gives four digits. Two calls in the same millisecond still
        // collide if they draw the same number.
        val random = (1000..9999).random()
        return "BATCH_${timestamp}_${random}"
    }
}

/**
 * Here subtotal is the cost of one copy and total multiplies it by copies, so total matches
 * calculateDocumentCost at the same rates.
 */
fun DocumentItem.getCostBreakdown(
    colorPrice: Double,
    bwPrice: Double
): CostBreakdown {
    val pricePerPage = when (settings.colorMode) {
        PrintSettings.ColorMode.COLOR -> colorPrice
        PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPrice
    }
    val pagesToCharge = settings.getActualPageCount(totalPages)
    val costPerCopy = pagesToCharge * pricePerPage
    val totalCost = costPerCopy * settings.copies

    return CostBreakdown(
        pricePerPage = pricePerPage,
        pageCount = pagesToCharge,
        subtotal = costPerCopy,
        copies = settings.copies,
        total = totalCost
    )
}

fun DocumentItem.getSettingsSummary(): String {
    val actualPages = settings.getActualPageCount(totalPages)
    // The singular word is used only when there is exactly 1 copy. The page text further down
    // always says "pages".
    val copiesText = "${settings.copies} ${if (settings.copies == 1) "copy" else "copies"}"
    val colorText = when (settings.colorMode) {
        PrintSettings.ColorMode.COLOR -> "Color"
        PrintSettings.ColorMode.BLACK_AND_WHITE -> "B&W"
    }
    // The enum name is lowercased and its first character is titlecased, so a constant named
    // LANDSCAPE would display as "Landscape".
    val orientationText = settings.orientation.name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }

    return "$actualPages pages • $copiesText • $colorText • $orientationText"
}

// Uploads the document with progress updates; the result holds the uploaded file's URL or the upload error
suspend fun uploadDocumentWithProgress(
    context: Context,
    document: DocumentItem,
    uploader: SupabaseStorageUploader,
    onProgress: (Int) -> Unit
): Result<String> = suspendCancellableCoroutine { continuation ->
    val job = uploader.uploadFile(
        uri = document.uri,
        fileName = "${document.id}_${document.fileName}",
        context = context,
        onProgress = onProgress,
        onSuccess = { url -> continuation.resume(Result.success(url)) },
        onFailure = { error -> continuation.resume(Result.failure(Exception(error))) }
    )
    // Cancelling the awaiting coroutine also cancels the uploader's job. Otherwise the upload
    // would keep running after the caller has stopped waiting for it.
    continuation.invokeOnCancellation { job.cancel() }
}
