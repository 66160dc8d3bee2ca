/*
 * Returns the given file Uri as is, with no processing.
 */
package com.renranor.print_in

import android.net.Uri

internal fun manipulatedFileResult(fileUri: Uri): Uri = fileUri
