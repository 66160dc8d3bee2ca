package com.renranor.print_in;

import android.content.DialogInterface;

/**
 * Dialog button handler in which type picks the PayStationWebViewActivity callback. Any value
 * other than 0, 1 or 2 cancels and finishes after an error, and the dialog and button index are
 * passed on unchanged.
 */
public final class PayStationDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PayStationWebViewActivity activity;

    public PayStationDialogListener(PayStationWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                this.activity.setVerifying(false);
                this.activity.setResult(PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED);
                // The dispatcher does what the activity's super.onBackPressed() does.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                this.activity.setResult(PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED);
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                this.activity.setVerifying(false);
                this.activity.checkUrlAndVerify(this.activity.getWebView().getUrl());
                return;
            default:
                this.activity.setResult(PayStationWebViewActivity.RESULT_PAYMENT_CANCELLED);
                this.activity.finish();
                return;
        }
    }
}
