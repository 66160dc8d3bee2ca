/*
 * Writes each valid copies value from the text field into the document's settings, then refreshes
 * the cost and total-pages preview.
 */
package com.renranor.print_in

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textview.MaterialTextView

class PrintSettingsCopiesWatcher(
    private val document: DocumentItem,
    private val activity: NewPrintPageActivity,
    private val estimatedCostText: MaterialTextView,
    private val totalPagesText: MaterialTextView
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Intentionally left blank.
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Intentionally left blank.
    }

    override fun afterTextChanged(editable: Editable?) {
        // Empty or non-numeric text counts as 1 copy.
        val copies = editable.toString().toIntOrNull() ?: 1
        // Out-of-range input such as 0 or 150 is skipped, which leaves the previous copies value
        // and preview in place.
        if (copies !in 1..100) {
            return
        }

        document.settings.copies = copies
        activity.updateCostPreview(document, estimatedCostText, totalPagesText)
    }
}
