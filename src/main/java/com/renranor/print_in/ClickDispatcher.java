package com.renranor.print_in;

import android.app.AlertDialog;
import android.view.View;

import callback.ResultCallback;
import ui.DialogHolder;

/**
 * first and second change meaning with type: activity and DialogHolder for 0, adapter and AdSlide
 * for 1, AlertDialog and ResultCallback otherwise. A mismatch throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity$processPrintRequestAfterPayment$1$1.processPrintRequestAfterPayment$lambda$19((NewPrintPageActivity) this.first, (DialogHolder) this.second, view);
                return;
            case 1:
                AdSliderAdapter.AdSlideViewHolder.bind$lambda$50((AdSliderAdapter) this.first, (AdSlide) this.second, view);
                return;
            default:
                UpdateManager.showUpdateDialog$lambda$13((AlertDialog) this.first, (ResultCallback) this.second, view);
                return;
        }
    }
}
