/*
 * Holds one paid order that prints several documents on one printer, with its payment references
 * and costs.
 */
package com.renranor.print_in

import java.util.UUID

/**
 * Id and timestamp default to a new random UUID and the current time, and status starts as
 * pending.
 */
data class BatchPrintJob(
    val id: String = UUID.randomUUID().toString(),
    val userId: String,
    val userName: String?,
    val userPhone: String?,
    val printerId: String,
    val printerName: String?,
    val documents: List<DocumentPrintInfo>,
    val totalCost: Double,
    val discountAmount: Double,
    val promoCode: String?,
    val paymentTransactionId: String,
    val paymentInvoiceNumber: String,
    val paymentStatus: String,
    val paymentMethod: String,
    val timestamp: Long = System.currentTimeMillis(),
    val status: String = "pending"
)
