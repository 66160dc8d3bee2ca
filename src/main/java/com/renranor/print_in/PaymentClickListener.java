package com.renranor.print_in;

import android.view.View;

import ui.BaseActivity;
import ui.DialogHolder;

public final class PaymentClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;
    public final String text;
    public final DialogHolder dialog;

    /**
     * type is fixed by the constructor used: this one sets 0 with a NewPrintPageActivity and the
     * other sets 1 with a SelectionActivity, so the casts in onClick always match.
     */
    public PaymentClickListener(NewPrintPageActivity newPrintPageActivity, String str, DialogHolder dialogHolder) {
        this.type = 0;
        this.activity = newPrintPageActivity;
        this.text = str;
        this.dialog = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.proceedToPayment$lambda$66((NewPrintPageActivity) this.activity, this.text, this.dialog, view);
                return;
            default:
                // This callback takes view, dialog and text in a different order than the payment
                // callback.
                SelectionActivity.showOTPDialog$lambda$119((SelectionActivity) this.activity, view, this.dialog, this.text);
                return;
        }
    }

    public PaymentClickListener(DialogHolder dialogHolder, SelectionActivity selectionActivity, String str) {
        this.type = 1;
        this.dialog = dialogHolder;
        this.activity = selectionActivity;
        this.text = str;
    }
}
