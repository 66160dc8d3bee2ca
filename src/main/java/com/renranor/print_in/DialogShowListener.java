package com.renranor.print_in;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when the dialog is shown. Type 0 takes the same step as any other value, which styles
 * the dialog held here.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final AlertDialog alertDialog;

    public DialogShowListener(AlertDialog alertDialog, int type) {
        this.type = type;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.type) {
            case 0:
                new DialogShowListener(this.alertDialog, 1).onShow(dialog);
                return;
            default:
                // As showFileSelectionDialog's dialogs do on show: title, message and buttons in
                // white, since those views only exist once the dialog is shown.
                TextView titleView = this.alertDialog.findViewById(this.alertDialog.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
                if (titleView != null) titleView.setTextColor(Color.WHITE);
                TextView messageView = this.alertDialog.findViewById(android.R.id.message);
                if (messageView != null) messageView.setTextColor(Color.WHITE);
                Button positiveButton = this.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) positiveButton.setTextColor(Color.WHITE);
                Button negativeButton = this.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) negativeButton.setTextColor(Color.WHITE);
                return;
        }
    }
}
