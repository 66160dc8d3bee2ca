package com.renranor.print_in;

import com.google.android.gms.tasks.OnFailureListener;

import lifecycle.ActivityCallback;

/**
 * Failure listener with no captured state, so type alone picks the static callback. Every value
 * other than 0, 1 or 2 goes to restartScanner$lambda$32.
 */
public final class ErrorHandler implements OnFailureListener, ActivityCallback {
    public final int type;

    public ErrorHandler(int i) {
        this.type = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                PayStationWebViewActivity.checkConfigAndPrintAfterPayment$lambda$21(exc);
                return;
            case 1:
                SelectionActivity.fetchUserStoreData$lambda$42(exc);
                return;
            case 2:
                SelectionActivity.resetPrinterState$lambda$37(exc);
                return;
            default:
                SelectionActivity.restartScanner$lambda$32(exc);
                return;
        }
    }
}
