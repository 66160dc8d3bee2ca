package com.renranor.print_in;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function0;

/**
 * target must match type: a PhoneLoginActivity for 0 and a Function0 for any other value, or
 * the cast throws ClassCastException.
 */
public final class LoginFailureListener implements OnFailureListener {
    public final int type;
    public final Object target;

    public LoginFailureListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                Toast.makeText((PhoneLoginActivity) this.target, "Failed to save phone: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
