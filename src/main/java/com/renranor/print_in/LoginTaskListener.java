package com.renranor.print_in;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.intent.ResultHolder;
import app.intent.ResultListener;

/**
 * Only onComplete reads type: 1 and 2 have their own callbacks, and any other value, 0 included,
 * runs handleSignInResult$lambda$6. onResult and onFailure each go to one callback regardless of
 * type.
 */
public final class LoginTaskListener implements ResultListener, OnCompleteListener, OnFailureListener {
    public final int type;
    public final LoginActivity activity;

    public LoginTaskListener(LoginActivity loginActivity, int i) {
        this.type = i;
        this.activity = loginActivity;
    }

    @Override // app.intent.ResultListener
    public final void onResult(Object obj) {
        // obj must be a ResultHolder, or the cast throws ClassCastException.
        LoginActivity.handleSignInResult$lambda$22(this.activity, (ResultHolder) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        LoginActivity.handleSignInResult$lambda$7(this.activity, e);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.type) {
            case 1:
                LoginActivity.signInAnonymously$lambda$47(this.activity, task);
                return;
            case 2:
                LoginActivity.handleSignInResult$lambda$21(this.activity, task);
                return;
            default:
                LoginActivity.handleSignInResult$lambda$6(this.activity, task);
                return;
        }
    }
}
