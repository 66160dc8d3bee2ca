package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for LoginActivity. Type 0 runs the signInAnonymously callback and every other value
 * runs the onGuestContinue one.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public AuthClickListener(LoginActivity authActivity, int i) {
        this.type = i;
        this.activity = authActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.signInAnonymously();
                return;
            default:
                this.activity.signInAnonymously();
                return;
        }
    }
}
