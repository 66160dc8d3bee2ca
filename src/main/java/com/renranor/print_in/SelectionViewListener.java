package com.renranor.print_in;

import android.view.View;

import ui.DialogHolder;

/**
 * Holds only the DialogHolder. Type 0 runs a NewPrintPageActivity callback, while 1 and any other
 * value run SelectionActivity ones.
 */
public final class SelectionViewListener implements View.OnClickListener {
    public final int type;
    public final DialogHolder dialog;

    public SelectionViewListener(DialogHolder dialogHolder, int i) {
        this.type = i;
        this.dialog = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.showPaymentConfirmationDialogLocal$lambda$72(this.dialog, view);
                return;
            case 1:
                SelectionActivity.showPaperRunOutDialog$lambda$106(this.dialog, view);
                return;
            default:
                SelectionActivity.showOfflineDialog$lambda$117(this.dialog, view);
                return;
        }
    }
}
