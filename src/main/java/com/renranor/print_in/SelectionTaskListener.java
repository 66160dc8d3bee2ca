/*
 * Its two interfaces read type differently. onFailure logs a rewarded ad failure for 2 and an
 * access-code failure for every other value. onComplete logs a failed start-up task for 0 and
 * otherwise calls resetPrinterSelection whether or not the task succeeded.
 */
package com.renranor.print_in;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class SelectionTaskListener implements OnCompleteListener, OnFailureListener {
    public final int type;
    public final SelectionActivity activity;

    public SelectionTaskListener(SelectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 2:
                Log.e("SelectionActivity", "Failed to load rewarded ad", exc);
                return;
            default:
                Log.e("SelectionActivity", "Failed to check access code", exc);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                // A successful start-up task needs nothing further.
                if (!task.isSuccessful()) Log.e("SelectionActivity", "Start-up task failed", task.getException());
                return;
            default:
                this.activity.resetPrinterSelection();
                return;
        }
    }
}
