package com.renranor.print_in;

import android.content.DialogInterface;

/**
 * Dialog button handler in which type picks the PayStationWebViewActivity callback. Any value
 * other than 0, 1 or 2 goes to finishAfterError$lambda$1, and the dialog and button index are
 * passed on unchanged.
 */
public final class PayStationDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PayStationWebViewActivity activity;

    public PayStationDialogListener(PayStationWebViewActivity payStationWebViewActivity, int i) {
        this.type = i;
        this.activity = payStationWebViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogOne, int i) {
        switch (this.type) {
            case 0:
                PayStationWebViewActivity.cancelVerificationAndExit$lambda$8(this.activity, dialogOne, i);
                return;
            case 1:
                PayStationWebViewActivity.cancelPaymentAndExit$lambda$7(this.activity, dialogOne, i);
                return;
            case 2:
                PayStationWebViewActivity.retryVerification$lambda$13(this.activity, dialogOne, i);
                return;
            default:
                PayStationWebViewActivity.finishAfterError$lambda$1(this.activity, dialogOne, i);
                return;
        }
    }
}
