package com.renranor.print_in;

/**
 * Holds no state and only runs one static upload callback.
 */
public final class UploadRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        NewPrintPageActivity$uploadDocumentsBeforePayment$2$1$uploadResult$1.onSuccess$lambda$1$lambda$0();
    }
}
