package com.renranor.print_in;

import ui.BaseActivity;

/**
 * Deferred action on an activity. Types 0 to 3 cast it to SelectionActivity and any other type
 * casts it to NewPrintPageActivity, so a mismatch throws ClassCastException when run.
 */
public final class DeferredTask implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public DeferredTask(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SelectionActivity.restartScannerAfterOffline$lambda$41((SelectionActivity) this.activity);
                return;
            case 1:
                SelectionActivity.restartScannerAfterOffline$lambda$40((SelectionActivity) this.activity);
                return;
            case 2:
                SelectionActivity.navigateToOnline$lambda$30((SelectionActivity) this.activity);
                return;
            case 3:
                SelectionActivity.onQRCodeScannedSuccessfully$lambda$26((SelectionActivity) this.activity);
                return;
            default:
                NewPrintPageActivity.onBackPressed$lambda$8((NewPrintPageActivity) this.activity);
                return;
        }
    }
}
