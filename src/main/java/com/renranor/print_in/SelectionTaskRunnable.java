package com.renranor.print_in;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * For types 0 and 1, argument must be a Function0 and activity a SelectionActivity. For any
 * other type they must be a String and a NewPrintPageActivity, or the casts fail.
 */
public final class SelectionTaskRunnable implements Runnable {
    public final int type;
    public final AppCompatActivity activity;
    public final Object argument;

    public SelectionTaskRunnable(AppCompatActivity activity, Object argument, int type) {
        this.type = type;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((SelectionActivity) this.activity).showSuccessAnimation((Function0<Unit>) this.argument);
                return;
            case 1:
                ((SelectionActivity) this.activity).hideLoadingOverlay();
                ((Function0) this.argument).invoke();
                return;
            default:
                // Nothing in the app records promo code use, so there is nothing to do.
                return;
        }
    }
}
