package com.renranor.print_in;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Button handler for the update dialog. The text, activity and dialog are passed
 * through unchanged, and type 0 versus any other value picks which callback runs.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final String text;
    public final AppCompatActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogClickListener(String text, AppCompatActivity activity, AlertDialog dialog, int type) {
        this.type = type;
        this.text = text;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Opens the update URL held here and closes the dialog.
                this.dialog.dismiss();
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.text)));
                return;
            default:
                this.dialog.dismiss();
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.text)));
                return;
        }
    }
}
