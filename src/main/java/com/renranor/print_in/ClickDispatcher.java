package com.renranor.print_in;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * first and second change meaning with type: activity and its androidx AlertDialog for 0, adapter
 * and AdSlide for 1, AlertDialog and Function0 otherwise. A mismatch throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((NewPrintPageActivity) this.first).resetForm();
                ((androidx.appcompat.app.AlertDialog) this.second).dismiss();
                return;
            case 1:
                ((AdSliderAdapter) this.first).getOnSlideClick().invoke((AdSlide) this.second);
                return;
            default:
                ((AlertDialog) this.first).dismiss();
                ((Function0) this.second).invoke();
                return;
        }
    }
}
