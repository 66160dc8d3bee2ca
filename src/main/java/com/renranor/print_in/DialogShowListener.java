package com.renranor.print_in;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when the dialog is shown. Type 0 goes to onDestroy$lambda$29 and any other value goes to
 * processPrintRequestAfterPayment$lambda$20, and both style the dialog held here.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final AlertDialog dialogHolder;

    public DialogShowListener(AlertDialog dialogHolder, int i) {
        this.type = i;
        this.dialogHolder = dialogHolder;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        switch (this.type) {
            case 0:
                new DialogShowListener(this.dialogHolder, 1).onShow(dialog);
                return;
            default:
                // As showFileSelectionDialog's dialogs do on show: title, message and buttons in
                // white, since those views only exist once the dialog is shown.
                TextView titleView = this.dialogHolder.findViewById(this.dialogHolder.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
                if (titleView != null) titleView.setTextColor(Color.WHITE);
                TextView messageView = this.dialogHolder.findViewById(android.R.id.message);
                if (messageView != null) messageView.setTextColor(Color.WHITE);
                Button positiveButton = this.dialogHolder.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) positiveButton.setTextColor(Color.WHITE);
                Button negativeButton = this.dialogHolder.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) negativeButton.setTextColor(Color.WHITE);
                return;
        }
    }
}
