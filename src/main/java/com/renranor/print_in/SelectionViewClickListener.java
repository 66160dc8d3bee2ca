package com.renranor.print_in;

import android.view.View;

import ui.DialogHolder;

/**
 * Click handler that passes both the DialogHolder and the activity on. Type 0 runs the
 * showOfflineDialog callback and every other value runs the showPaperRunOutDialog one.
 */
public final class SelectionViewClickListener implements View.OnClickListener {
    public final int type;
    public final DialogHolder dialog;
    public final SelectionActivity activity;

    public SelectionViewClickListener(DialogHolder dialogHolder, SelectionActivity selectionActivity, int i) {
        this.type = i;
        this.dialog = dialogHolder;
        this.activity = selectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SelectionActivity.showOfflineDialog$lambda$118(this.dialog, this.activity, view);
                return;
            default:
                SelectionActivity.showPaperRunOutDialog$lambda$105(this.dialog, this.activity, view);
                return;
        }
    }
}
