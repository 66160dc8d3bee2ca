package com.renranor.print_in;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * activity is held as an AppCompatActivity but cast per type. Types 0 to 2 need a
 * NewPrintPageActivity and any other value needs a SelectionActivity, or onClick throws
 * ClassCastException.
 */
public final class NewPrintPageDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public NewPrintPageDialogListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                ((NewPrintPageActivity) this.activity).setCurrentInvoiceNumber(null);
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
