package com.renranor.print_in;

import android.view.View;

/**
 * Carries no target, so the callbacks get only the clicked view. Type 0 runs a
 * NewPrintPageActivity callback and other values run SelectionActivity ones.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;

    public ViewClickDispatcher(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.onCreate$lambda$4(view);
                return;
            case 1:
                SelectionActivity.onCreate$lambda$100(view);
                return;
            default:
                SelectionActivity.onCreate$lambda$95(view);
                return;
        }
    }
}
