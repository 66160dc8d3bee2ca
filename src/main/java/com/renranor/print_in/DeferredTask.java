/*
 * Holds work posted to run later on a SelectionActivity, with type choosing the step: 0 and 1 open
 * the QR scanner only while the activity is neither finishing nor destroyed, 2 and 3 set the
 * navigating flag and then start document selection, and any other value does nothing. For types 0
 * to 3, activity must be a SelectionActivity, or the cast throws ClassCastException.
 */
package com.renranor.print_in;

import androidx.appcompat.app.AppCompatActivity;

public final class DeferredTask implements Runnable {
    public final int type;
    public final AppCompatActivity activity;

    public DeferredTask(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The lifecycle check is needed because the task runs after a delay, and by then the
            // activity may already be closing.
            case 0:
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) ((SelectionActivity) this.activity).startQRScanner();
                return;
            case 1:
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) ((SelectionActivity) this.activity).startQRScanner();
                return;
            case 2:
                // isNavigating blocks a second launch; onResume clears it.
                if (!((SelectionActivity) this.activity).isNavigating() && !this.activity.isFinishing()) {
                    ((SelectionActivity) this.activity).setNavigating(true);
                    ((SelectionActivity) this.activity).navigateToDocumentSelection();
                }
                return;
            case 3:
                if (!((SelectionActivity) this.activity).isNavigating() && !this.activity.isFinishing()) {
                    ((SelectionActivity) this.activity).setNavigating(true);
                    ((SelectionActivity) this.activity).navigateToDocumentSelection();
                }
                return;
            default:
                // NewPrintPageActivity posts nothing from Back (its back button just finishes), so
                // there is nothing to do.
                return;
        }
    }
}
