/*
 * Sets type by which constructor is called: the NewPrintPageActivity one sets 0, which calls
 * processPayment with text and then dismisses, and the SelectionActivity one sets 1, which only
 * dismisses. The cast in case 0 holds only because of that constructor pairing.
 */
package com.renranor.print_in;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class PaymentClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;
    public final String text;
    public final AlertDialog dialog;

    public PaymentClickListener(NewPrintPageActivity activity, String text, AlertDialog dialog) {
        this.type = 0;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((NewPrintPageActivity) this.activity).processPayment(this.text);
                this.dialog.dismiss();
                return;
            default:
                // SelectionActivity has no OTP check of its own (OtpVerifyActivity verifies codes),
                // so this button only closes the dialog.
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * The dialog comes first here, unlike in the other constructor.
     */
    public PaymentClickListener(AlertDialog dialog, SelectionActivity activity, String text) {
        this.type = 1;
        this.dialog = dialog;
        this.activity = activity;
        this.text = text;
    }
}
