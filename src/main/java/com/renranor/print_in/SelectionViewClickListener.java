package com.renranor.print_in;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler that holds both the dialog and the activity. Type 0 runs the
 * showOfflineDialog callback and every other value runs the showPaperRunOutDialog one.
 */
public final class SelectionViewClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    public final SelectionActivity activity;

    public SelectionViewClickListener(AlertDialog dialog, SelectionActivity activity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                // DeferredTask 0 opens the scanner if the activity is still alive 300 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this.activity, 0), 300);
                return;
            default:
                this.dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this.activity, 1), 300);
                return;
        }
    }
}
