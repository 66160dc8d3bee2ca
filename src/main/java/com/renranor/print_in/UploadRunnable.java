package com.renranor.print_in;

/**
 * Holds no state and does nothing: it is the empty action that
 * UploadResultListener, the progress callback of uploadDocumentsBeforePayment, posts.
 */
public final class UploadRunnable implements Runnable {
    @Override
    public final void run() {
        // Nothing to do.
    }
}
