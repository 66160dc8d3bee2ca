package com.renranor.print_in;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener that passes the activity and the exception to every callback. Types 0 to 3 are
 * listed, and any other value runs processPrintRequestAfterPayment$lambda$23.
 */
public final class NewPrintPageFailureListener implements OnFailureListener {
    public final int type;
    public final NewPrintPageActivity activity;

    public NewPrintPageFailureListener(NewPrintPageActivity newPrintPageActivity, int i) {
        this.type = i;
        this.activity = newPrintPageActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                NewPrintPageActivity.loadSupabaseConfig$lambda$10(this.activity, e);
                return;
            case 1:
                NewPrintPageActivity.loadSupabaseConfig$lambda$16(this.activity, e);
                return;
            case 2:
                NewPrintPageActivity.checkValidityAndInitializePayment$lambda$53(this.activity, e);
                return;
            case 3:
                NewPrintPageActivity.checkValidityAndInitializePayment$lambda$58(this.activity, e);
                return;
            default:
                NewPrintPageActivity.processPrintRequestAfterPayment$lambda$23(this.activity, e);
                return;
        }
    }
}
