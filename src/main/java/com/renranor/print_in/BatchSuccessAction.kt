/*
 * Shows a confirmation dialog after a batch submission with the document count, transaction ID and
 * amount. The dialog can't be cancelled, so only its OK button resets the activity's form and
 * closes it.
 */
package com.renranor.print_in

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView

class BatchSuccessAction(
    private val activity: NewPrintPageActivity,
    private val transactionId: String,
    private val paymentAmount: String
) : () -> Unit {
    override fun invoke() {
        // Pending uploads are cleared as soon as this runs, before the user confirms anything.
        activity.pendingUploadedDocuments = emptyList()

        val view = activity.layoutInflater.inflate(R.layout.popup_batch_success, null)

        val tvMessage = view.findViewById<MaterialTextView>(R.id.tvBatchSuccessMessage)

        // The count comes from documentList as it stands when the dialog is built, before
        // resetForm runs on OK.
        val message = """
            ${activity.documentList.size} document(s) submitted successfully!
            
            Transaction ID: $transactionId
            Total Amount: ৳$paymentAmount
            
            ⚠️ Note: Your files will be deleted after printing.
        """.trimIndent()

        tvMessage.text = message

        // With setCancelable(false), back presses and outside taps are ignored, so OK is the only
        // way out.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(view)
            .setCancelable(false)
            .create()

        view.findViewById<MaterialButton>(R.id.btnOk).setOnClickListener {
            activity.resetForm()
            dialog.dismiss()
        }

        dialog.show()
    }
}
