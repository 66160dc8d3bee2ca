package com.renranor.print_in;

import android.content.DialogInterface;

/**
 * Dialog button handler with no captured state, so the callbacks get only the dialog and the
 * button index. Types 0 to 3 and any other value each dismiss the dialog.
 */
public final class DialogDispatchListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDispatchListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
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
