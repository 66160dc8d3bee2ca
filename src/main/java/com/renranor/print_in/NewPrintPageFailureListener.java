/*
 * Handles NewPrintPageActivity task failures by type. Types 0 and 1 (configuration loads) show the
 * same short toast. Type 2 (promo validation) shows the exception message in the promo error area
 * and resets the promo button. Type 3 (payment) shows a fixed message and does not read the
 * exception.
 */
package com.renranor.print_in;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener that passes the activity and the exception to every callback. Types 0 to 3 are
 * listed, and any other value reports a failed database save.
 */
public final class NewPrintPageFailureListener implements OnFailureListener {
    public final int type;
    public final NewPrintPageActivity activity;

    public NewPrintPageFailureListener(NewPrintPageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                Toast.makeText(this.activity, "Failed to load configuration", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, "Failed to load configuration", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                this.activity.showPromoError("Failed to validate: " + e.getMessage());
                this.activity.resetPromoButton();
                return;
            case 3:
                this.activity.showPaymentError("Unknown error occurred");
                return;
            default:
                // This case and case 2 are the only ones that read e.getMessage(), which may be
                // null and then appears as the text null.
                Toast.makeText(this.activity, "Database save failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
