/*
 * Reports a failed task with a long Toast showing the exception's localized message. When that
 * message is null, the action index picks the fallback text: 0 gives the account-linking one and
 * any other value the login one.
 */
package com.renranor.print_in;

// Failure listener for OtpVerifyActivity tasks; the action index selects which error handler runs.
public final class OtpVerifyFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final OtpVerifyActivity host;
    public final int action;

    public OtpVerifyFailureListener(OtpVerifyActivity host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onFailure(Exception e) {
        if (action == 0) android.widget.Toast.makeText(host, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "Account linking failed", android.widget.Toast.LENGTH_LONG).show();
        else android.widget.Toast.makeText(host, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "Login failed", android.widget.Toast.LENGTH_LONG).show();
    }
}
