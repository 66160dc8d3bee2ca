package com.renranor.print_in;

import android.content.DialogInterface;

import ui.DialogHolder;

/**
 * Runs when the dialog is shown. Type 0 goes to onDestroy$lambda$29 and any other value goes to
 * processPrintRequestAfterPayment$lambda$20, and both receive the DialogHolder.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final DialogHolder dialogHolder;

    public DialogShowListener(DialogHolder dialogHolder, int i) {
        this.type = i;
        this.dialogHolder = dialogHolder;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.onDestroy$lambda$29(this.dialogHolder, dialog);
                return;
            default:
                NewPrintPageActivity.processPrintRequestAfterPayment$lambda$20(this.dialogHolder, dialog);
                return;
        }
    }
}
