package com.renranor.print_in;

/**
 * Holds no state. The upload hook it stands for does nothing: it is the empty action that
 * UploadResultListener, the progress callback of uploadDocumentsBeforePayment, posts.
 */
public final class UploadRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // Nothing to do.
    }
}
