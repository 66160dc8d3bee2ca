package com.renranor.print_in;

import android.view.View;

/**
 * Click handler for SelectionActivity views in which type selects the callback. Values outside 0
 * to 3 run showUserMenu and are not rejected.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int type;
    public final SelectionActivity activity;

    public SelectionClickListener(SelectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Like the top bar's profile and notification buttons, this does nothing.
                return;
            case 1:
                // Like the top bar's profile and notification buttons, this does nothing.
                return;
            case 2:
                // SelectionActivity shows no payment content, so there is nothing to do.
                return;
            case 3:
                // SelectionActivity shows no payment content, so there is nothing to do.
                return;
            default:
                this.activity.showUserMenu();
                return;
        }
    }
}
