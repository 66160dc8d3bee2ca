package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for SelectionActivity views in which type selects the callback. Values outside 0
 * to 3 run onTopBarCreated$lambda$64 and are not rejected.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int type;
    public final SelectionActivity activity;

    public SelectionClickListener(SelectionActivity selectionActivity, int i) {
        this.type = i;
        this.activity = selectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SelectionActivity.onTopBarCreated$lambda$65(this.activity, view);
                return;
            case 1:
                SelectionActivity.onTopBarCreated$lambda$63(this.activity, view);
                return;
            case 2:
                SelectionActivity.onPaymentContentCreated$lambda$58(this.activity, view);
                return;
            case 3:
                SelectionActivity.onPaymentContentCreated$lambda$57(this.activity, view);
                return;
            default:
                SelectionActivity.onTopBarCreated$lambda$64(this.activity, view);
                return;
        }
    }
}
