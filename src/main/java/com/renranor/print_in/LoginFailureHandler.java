package com.renranor.print_in;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseUser;

/**
 * Keeps the FirebaseUser beside the activity so the failure callback gets both. Type 0 goes to
 * saveAnonymousUserToSupabase's callback and any other value goes to saveUserToSupabase's.
 */
public final class LoginFailureHandler implements OnFailureListener {
    public final int type;
    public final LoginActivity activity;
    public final FirebaseUser user;

    public LoginFailureHandler(LoginActivity loginActivity, FirebaseUser firebaseUser, int i) {
        this.type = i;
        this.activity = loginActivity;
        this.user = firebaseUser;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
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
