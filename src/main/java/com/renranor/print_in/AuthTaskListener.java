package com.renranor.print_in;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.intent.ResultHolder;
import app.intent.ResultListener;

/**
 * Only onComplete reads type: 0 and 2 have their own callbacks, and any other value runs
 * signInWithGoogle$lambda$47. onResult and onFailure ignore type, so they run the same callback on
 * every instance.
 */
public final class AuthTaskListener implements ResultListener, OnCompleteListener, OnFailureListener {
    public final int type;
    public final AuthActivity activity;

    public AuthTaskListener(AuthActivity authActivity, int i) {
        this.type = i;
        this.activity = authActivity;
    }

    @Override // app.intent.ResultListener
    public final void onResult(Object obj) {
        // obj must be a ResultHolder, or the cast throws ClassCastException.
        AuthActivity.signInWithGoogle$lambda$39(this.activity, (ResultHolder) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        AuthActivity.loadLegalLinks$lambda$53(this.activity, e);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                AuthActivity.signInWithGoogle$lambda$44(this.activity, task);
                return;
            case 2:
                AuthActivity.signInAnonymously$lambda$46(this.activity, task);
                return;
            default:
                AuthActivity.signInWithGoogle$lambda$47(this.activity, task);
                return;
        }
    }
}
