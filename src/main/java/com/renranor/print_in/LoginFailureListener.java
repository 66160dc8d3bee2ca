package com.renranor.print_in;

import com.google.android.gms.tasks.OnFailureListener;

import callback.ResultCallback;

/**
 * target must match type: a PhoneLoginActivity for 0 and a ResultCallback for any other value, or
 * the cast throws ClassCastException.
 */
public final class LoginFailureListener implements OnFailureListener {
    public final int type;
    public final Object target;

    public LoginFailureListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                PhoneLoginActivity.saveUserToFirestoreAndSupabase$lambda$8$lambda$7((PhoneLoginActivity) this.target, e);
                return;
            default:
                UpdateManager.checkForUpdate$lambda$2((ResultCallback) this.target, e);
                return;
        }
    }
}
