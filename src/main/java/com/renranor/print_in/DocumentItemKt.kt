/*
 * Derives a document's orientation from the shape of its first preview bitmap.
 */
@file:JvmName("DocumentItemKt")

package com.renranor.print_in

fun getDocumentOrientation(document: DocumentItem): PrintSettings.Orientation {
    val firstPage = document.previewBitmaps.firstOrNull()
    return if (firstPage != null) {
        // Only strictly wider pages count as landscape, so a square 800x800 preview gives
        // PORTRAIT.
        if (firstPage.width > firstPage.height) PrintSettings.Orientation.LANDSCAPE else PrintSettings.Orientation.PORTRAIT
    } else {
        document.settings.orientation // fallback to current settings if no preview
    }
}
