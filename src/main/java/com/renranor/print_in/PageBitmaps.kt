/*
 * Loads page bitmaps by MIME type. Any image/ type decodes to one bitmap, a PDF goes through
 * loadPdfThumbnails, and a null or other type gives an empty list.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal fun NewPrintPageActivity.pageBitmaps(mimeType: String?, fileUri: Uri): List<Bitmap> =
    when {
        mimeType?.startsWith("image/") == true -> {
            val input = contentResolver.openInputStream(fileUri)
            val bitmap = input?.use(BitmapFactory::decodeStream)
            if (bitmap != null) listOf(bitmap) else emptyList()
        }
        mimeType == "application/pdf" -> loadPdfThumbnails(fileUri)
        else -> emptyList()
    }
