/*
 * Handles a failed write of the user document from LoginTaskListener. Type 0 (anonymous) and any
 * other value (Google) both still call fetchUserDataAndProceed with the user's uid, so a failed
 * write does not stop login, and the exception is not read.
 */
package com.renranor.print_in;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseUser;

public final class LoginFailureHandler implements OnFailureListener {
    public final int type;
    public final LoginActivity activity;
    public final FirebaseUser user;

    public LoginFailureHandler(LoginActivity activity, FirebaseUser user, int type) {
        this.type = type;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                this.activity.fetchUserDataAndProceed(this.user.getUid());
                return;
            default:
                this.activity.fetchUserDataAndProceed(this.user.getUid());
                return;
        }
    }
}
