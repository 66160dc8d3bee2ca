/*
 * Per-document cost figures: page price, page count, copies, subtotal and total.
 */
package com.renranor.print_in

data class CostBreakdown(
    val pricePerPage: Double,
    val pageCount: Int,
    val subtotal: Double,
    val copies: Int,
    val total: Double
)
