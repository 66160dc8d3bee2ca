package com.renranor.print_in

import android.content.Context
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun DocumentItem.getCostBreakdown(
    colorPrice: Double,
    bwPrice: Double
): CostBreakdown {
    // With no else branch, a new ColorMode needs a price here to compile.
    val pricePerPage = when (settings.colorMode) {
        PrintSettings.ColorMode.COLOR -> colorPrice
        PrintSettings.ColorMode.BLACK_AND_WHITE -> bwPrice
    }
    // Only the pages selected by the settings are charged, not all of totalPages.
    val pagesToCharge = settings.getActualPageCount(totalPages)
    val costPerCopy = pagesToCharge * pricePerPage
    // Cost is per-copy price times copies, e.g. 3 pages at 2.0 gives 6.0 per copy, so 2 copies
    // give 12.0.
    val totalCost = costPerCopy * settings.copies

    return CostBreakdown(
        pricePerPage = pricePerPage,
        pagesToCharge = pagesToCharge,
        costPerCopy = costPerCopy,
        copies = settings.copies,
        totalCost = totalCost
    )
}

fun DocumentItem.getSettingsSummary(): String {
    val actualPages = settings.getActualPageCount(totalPages)
    val copiesText = "${settings.copies} ${if (settings.copies == 1) "copy" else "copies"}"
    val colorText = when (settings.colorMode) {
        PrintSettings.ColorMode.COLOR -> "Color"
        PrintSettings.ColorMode.BLACK_AND_WHITE -> "B&W"
    }
    // PORTRAIT becomes "Portrait"; the capital follows the device locale.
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
    uploader.uploadFile(
        fileUri = document.uri,
        fileName = "${document.id}_${document.fileName}",
        context = context,
        onProgress = onProgress,
        onSuccess = { url -> continuation.resume(Result.success(url)) },
        onFailure = { error -> continuation.resume(Result.failure(Exception(error))) }
    )
}
