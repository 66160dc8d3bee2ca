package com.renranor.print_in;

import android.app.AlertDialog;
import android.view.View;

import ui.BaseActivity;

/**
 * Button handler for UpdateManager.showUpdateDialog. The text, activity and dialog are passed
 * through unchanged, and type 0 versus any other value picks which callback runs.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final String text;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogClickListener(String str, BaseActivity baseActivity, AlertDialog alertDialog, int i) {
        this.type = i;
        this.text = str;
        this.activity = baseActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UpdateManager.showUpdateDialog$lambda$7(this.text, this.activity, this.dialog, view);
                return;
            default:
                UpdateManager.showUpdateDialog$lambda$10(this.text, this.activity, this.dialog, view);
                return;
        }
    }
}
