package com.renranor.print_in;

import android.content.DialogInterface;

/**
 * Dialog button handler with no captured state, so the callbacks get only the dialog and the
 * button index. Types 0 to 3 each pick a callback, and any other value goes to
 * showInterNetDialog$lambda$5.
 */
public final class DialogDispatchListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDispatchListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.onActivityCreated$lambda$1$lambda$0(dialog, i);
                return;
            case 1:
                NewPrintPageActivity.processPrintRequestAfterPayment$lambda$14(dialog, i);
                return;
            case 2:
                PayStationWebViewActivity.showPaymentFailed$lambda$5(dialog, i);
                return;
            case 3:
                PayStationWebViewActivity.showPaymentCancelled$lambda$4(dialog, i);
                return;
            default:
                SelectionActivity.showInterNetDialog$lambda$5(dialog, i);
                return;
        }
    }
}
