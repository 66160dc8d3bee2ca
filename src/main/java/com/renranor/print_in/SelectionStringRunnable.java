package com.renranor.print_in;

/**
 * Passes text to a SelectionActivity callback. Type 0 sets it as the loading text and any
 * other value shows the loading overlay with it.
 */
public final class SelectionStringRunnable implements Runnable {
    public final int type;
    public final SelectionActivity activity;
    public final String text;

    public SelectionStringRunnable(SelectionActivity activity, String text, int type) {
        this.type = type;
        this.activity = activity;
        this.text = text;
    }

    @Override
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
