/*
 * Handles a promo-code query result by reading its first document as a PromoCode and checking it
 * against the current subtotal. On success it stores the promo, computes the discount, locks the
 * code field and turns the apply button into Remove, then refreshes the totals. Every failure path
 * shows an error and resets the button.
 */
package com.renranor.print_in

import android.view.View
import com.google.firebase.firestore.QuerySnapshot

class PromoValidationListener(private val activity: NewPrintPageActivity) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        if (!snapshot.isEmpty) {
            // Only the first document is used if several match.
            val doc = snapshot.documents[0]
            val promo = doc.toObject(NewPrintPageActivity.PromoCode::class.java)

            if (promo != null) {
                val subtotal = activity.calculateSubtotal()

                // For example, a subtotal of 80 with a minimumCost of 100 stops here, and no promo
                // is stored.
                if (subtotal < promo.minimumCost) {
                    activity.showPromoError("Minimum order amount ৳${"%.2f".format(promo.minimumCost)} required")
                    activity.resetPromoButton()
                    return
                }

                activity.appliedPromoCode = promo
                activity.calculateDiscount(promo, subtotal)
                activity.showPromoSuccess("Promo applied! You saved ৳${"%.2f".format(activity.discountAmount)}")
                activity.vibrateSuccess()

                // Disable input and change button
                activity.promoCodeEdit.isEnabled = false
                activity.applyPromoButton.text = "Remove"
                activity.applyPromoButton.isEnabled = true
                // Swaps the click handler, so the next tap removes the promo instead of validating
                // again.
                activity.applyPromoButton.setOnClickListener { onRemoveClicked(activity, it) }

                activity.updateCostCalculation()
            } else {
                activity.showPromoError("Invalid promo code")
                activity.resetPromoButton()
            }
        } else {
            activity.showPromoError("Invalid or expired promo code")
            activity.resetPromoButton()
        }
    }

    companion object {
        private fun onRemoveClicked(activity: NewPrintPageActivity, view: View) {
            activity.removePromoCode()
        }
    }
}
