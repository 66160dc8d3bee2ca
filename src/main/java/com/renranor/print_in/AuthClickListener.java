package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for AuthActivity. Type 0 runs the signInAnonymously callback and every other value
 * runs the onGuestContinue one.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int type;
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity authActivity, int i) {
        this.type = i;
        this.activity = authActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AuthActivity.signInAnonymously$lambda$48(this.activity, view);
                return;
            default:
                AuthActivity.onGuestContinue$lambda$5(this.activity, view);
                return;
        }
    }
}
