/*
 * Holds one document's file details, chosen print settings and cost in a data class whose
 * equality, copy and toString come from these fields.
 */
package com.renranor.print_in

data class DocumentPrintInfo(
    val documentId: String,
    val fileName: String,
    val fileUrl: String,
    val fileType: String,
    val totalPages: Int,
    val pageSelection: String,
    val customPageRange: String,
    val colorMode: String,
    val duplexMode: String,
    val copies: Int,
    val paperSize: String,
    val orientation: String,
    val documentCost: Double,
    val orderIndex: Int,
    val isDuplex: Boolean
)
