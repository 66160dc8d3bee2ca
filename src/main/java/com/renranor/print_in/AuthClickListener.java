package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for LoginActivity. Type 0 runs the signInAnonymously callback and every other value
 * runs the guest button's, which signs in anonymously too.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public AuthClickListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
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
