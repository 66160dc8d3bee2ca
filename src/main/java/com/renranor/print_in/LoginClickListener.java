package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for LoginActivity. Type 0 runs onCreate$lambda$3 and every other value runs
 * onCreate$lambda$4.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.type = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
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
