/*
 * Loads preview bitmaps by the document's FileType rather than a MIME string. PDF uses
 * loadPdfThumbnails and IMAGE decodes a single bitmap.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal fun NewPrintPageActivity.previewBitmaps(
    fileType: DocumentItem.FileType,
    fileUri: Uri
): List<Bitmap> =
    when (fileType) {
        DocumentItem.FileType.PDF -> loadPdfThumbnails(fileUri)
        DocumentItem.FileType.IMAGE -> {
            val input = contentResolver.openInputStream(fileUri)
            // A null stream or an undecodable image gives an empty list, not null.
            val bitmap = input?.use(BitmapFactory::decodeStream)
            if (bitmap != null) listOf(bitmap) else emptyList()
        }
        else -> emptyList()
    }
