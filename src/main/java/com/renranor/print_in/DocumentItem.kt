/*
 * Models one file queued for printing, holding mutable print settings, preview pages and display
 * state.
 */
package com.renranor.print_in

import android.graphics.Bitmap
import android.net.Uri
import java.util.UUID

data class DocumentItem(
    val id: String = UUID.randomUUID().toString(),
    val uri: Uri,
    val fileName: String,
    val fileType: FileType,
    val totalPages: Int,
    var settings: PrintSettings = PrintSettings(),
    var previewBitmaps: List<Bitmap> = emptyList(),
    var isExpanded: Boolean = false,
    var calculatedCost: Double = 0.0,
    var isDuplex: Boolean = false
) {
    enum class FileType { PDF, IMAGE, UNKNOWN }

    // Set orientation from the first preview page when the document is created
    init {
        // Mutates the given settings object in place. Without previews passed to the constructor,
        // the orientation stays unchanged, and later previewBitmaps assignments don't re-apply it.
        settings.orientation = getDocumentOrientation(this)
    }
}
