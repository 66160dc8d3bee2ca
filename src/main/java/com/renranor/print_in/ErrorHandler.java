package com.renranor.print_in;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener with no captured state, so type alone picks the static callback. Every value
 * other than 0, 1 or 2 logs a failed scanner restart.
 */
public final class ErrorHandler implements OnFailureListener {
    public final int type;

    public ErrorHandler(int type) {
        this.type = type;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                // A failed payment config read: with no screen held here to show it on, it is
                // ignored.
                return;
            case 1:
                Log.e("SelectionActivity", "Failed to fetch user store data", exc);
                return;
            case 2:
                Log.e("SelectionActivity", "Failed to reset printer state", exc);
                return;
            default:
                Log.e("SelectionActivity", "Failed to restart scanner", exc);
                return;
        }
    }
}
