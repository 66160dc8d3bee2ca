/*
 * Holds one print job as an immutable value: file, print settings, printer, cost, payment and user
 * details.
 */
package com.renranor.print_in

/**
 * Every property has a default, so a job can be built with no arguments; unset text is empty,
 * optional details are null, and copies starts at 1.
 */
data class PrintJob(
    val id: String = "",
    val fileName: String = "",
    val timestamp: Long = 0L,
    val pageSelection: String = "",
    val colorMode: String = "",
    val copies: Int = 1,
    val paperSize: String = "",
    val orientation: String = "",
    val quality: String = "",
    val status: String = "",
    val userId: String = "",
    val printerId: String = "",
    val printerName: String? = null,
    val totalCost: String = "",
    val totalPages: String = "",
    val paymentTransactionId: String? = null,
    val paymentInvoiceNumber: String? = null,
    val paymentStatus: String? = null,
    val paymentMethod: String? = null,
    val fileUrl: String? = null,
    val storageProvider: String? = null,
    val uName: String? = null,
    val userPhone: String? = null
)
