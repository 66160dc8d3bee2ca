package com.renranor.print_in;

import android.content.DialogInterface;

import ui.BaseActivity;

/**
 * activity is held as a BaseActivity but cast per type. Types 0 to 2 need a NewPrintPageActivity
 * and any other value needs a SelectionActivity, or onClick throws ClassCastException.
 */
public final class NewPrintPageDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public NewPrintPageDialogListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.checkValidityAndInitializePayment$lambda$49((NewPrintPageActivity) this.activity, dialog, i);
                return;
            case 1:
                NewPrintPageActivity.proceedToPayment$lambda$62((NewPrintPageActivity) this.activity, dialog, i);
                return;
            case 2:
                NewPrintPageActivity.proceedToPayment$lambda$64((NewPrintPageActivity) this.activity, dialog, i);
                return;
            default:
                SelectionActivity.showRefillDialog$lambda$115((SelectionActivity) this.activity, dialog, i);
                return;
        }
    }
}
