package com.renranor.print_in;

import android.content.Intent;
import android.view.View;

/**
 * Carries no target, so the callbacks get only the clicked view. Type 0 runs a
 * NewPrintPageActivity callback and other values run SelectionActivity ones.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;

    public ViewClickDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                view.getContext().startActivity(new Intent(view.getContext(), HistoryActivity.class));
                return;
            case 1:
                // The notification button does nothing, as in SelectionActivity.setupClickListeners.
                return;
            default:
                // The profile image does nothing, as in SelectionActivity.setupClickListeners.
                return;
        }
    }
}
