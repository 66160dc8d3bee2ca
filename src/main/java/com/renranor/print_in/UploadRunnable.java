package com.renranor.print_in;

/**
 * Holds no state. The upload hook it stands for does nothing: uploadDocumentsBeforePayment passes
 * an empty callback.
 */
public final class UploadRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // Nothing to do.
    }
}
