/*
 * Pairs one rendered page bitmap with the page number shown beside it.
 */
package com.renranor.print_in

import android.graphics.Bitmap

data class PagePreviewItem(
    val bitmap: Bitmap,
    val pageNumber: Int
)
