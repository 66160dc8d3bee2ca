package com.renranor.print_in;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Holds only the dialog. Type 0 runs a NewPrintPageActivity callback, while 1 and any other
 * value run SelectionActivity ones.
 */
public final class SelectionViewListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public SelectionViewListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
