package com.renranor.print_in;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Only onComplete reads type: 0 and 2 have their own callbacks, and any other value completes
 * the Google credential sign-in. onActivityResult and onFailure ignore type, so they run the same
 * callback on every instance. The steps are LoginTaskListener's, on LoginActivity.
 */
public final class AuthTaskListener implements ActivityResultCallback, OnCompleteListener, OnFailureListener {
    public final int type;
    public final LoginActivity activity;

    public AuthTaskListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj must be an ActivityResult, or the cast throws ClassCastException.
        new LoginTaskListener(this.activity, 0).onActivityResult(obj);
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e(LoginActivity.TAG, "Failed to load legal links", e);
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                this.activity.getLauncher().launch(this.activity.getGoogleSignInClient().getSignInIntent());
                return;
            case 2:
                new LoginTaskListener(this.activity, 1).onComplete(task);
                return;
            default:
                new LoginTaskListener(this.activity, 2).onComplete(task);
                return;
        }
    }
}
