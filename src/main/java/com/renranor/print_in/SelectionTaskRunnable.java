package com.renranor.print_in;

import callback.ResultCallback;
import ui.BaseActivity;

/**
 * For types 0 and 1, argument must be a ResultCallback and activity a SelectionActivity. For any
 * other type they must be a String and a NewPrintPageActivity, or the casts fail.
 */
public final class SelectionTaskRunnable implements Runnable {
    public final int type;
    public final BaseActivity activity;
    public final Object argument;

    public SelectionTaskRunnable(BaseActivity baseActivity, Object obj, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.argument = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SelectionActivity.completeSuccessAnimation$lambda$24((SelectionActivity) this.activity, (ResultCallback) this.argument);
                return;
            case 1:
                SelectionActivity.completeSuccessAnimation$lambda$23((SelectionActivity) this.activity, (ResultCallback) this.argument);
                return;
            default:
                NewPrintPageActivity.lambda$trackPromoUsage$26((NewPrintPageActivity) this.activity, (String) this.argument);
                return;
        }
    }
}
