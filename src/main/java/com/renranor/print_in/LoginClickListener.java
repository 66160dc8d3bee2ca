/*
 * Binds a LoginActivity button to a sign-in method fixed at construction. The clicked view is not
 * read, so one instance can serve any view that should start that flow.
 */
package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for LoginActivity. Type 0 runs signInWithPhone and every other value runs
 * signInAnonymously.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.signInWithPhone();
                return;
            default:
                this.activity.signInAnonymously();
                return;
        }
    }
}
