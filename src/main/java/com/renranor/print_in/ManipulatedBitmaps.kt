/*
 * Maps each original page bitmap through applyManipulations, keeping page order.
 */
package com.renranor.print_in

import android.graphics.Bitmap

internal fun NewPrintPageActivity.manipulatedBitmaps(): List<Bitmap> =
    originalPageBitmaps.map(::applyManipulations)
