package com.renranor.print_in;

/**
 * Passes text to a SelectionActivity callback. Type 0 goes to updateStatusText$lambda$27 and any
 * other value goes to setLoadingState$lambda$29.
 */
public final class SelectionStringRunnable implements Runnable {
    public final int type;
    public final SelectionActivity activity;
    public final String text;

    public SelectionStringRunnable(SelectionActivity selectionActivity, String str, int i) {
        this.type = i;
        this.activity = selectionActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.activity.getLoadingText() != null) this.activity.getLoadingText().setText(this.text);
                return;
            default:
                this.activity.showLoadingOverlay(this.text);
                return;
        }
    }
}
