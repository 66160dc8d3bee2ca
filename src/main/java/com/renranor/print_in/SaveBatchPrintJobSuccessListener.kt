/*
 * Ignores the Void? value and calls onSuccess.
 */
package com.renranor.print_in

class SaveBatchPrintJobSuccessListener(
    private val onSuccess: () -> Unit
) : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        onSuccess()
    }
}
