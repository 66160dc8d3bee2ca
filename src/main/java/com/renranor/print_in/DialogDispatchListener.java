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
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
