/*
 * Routes a click to one of three handlers by the action index, casting the host to the activity
 * that index expects. Index 0 checks the OTP field and signs in with a phone credential, and index
 * 1 runs the pay-station page's back handling. Every other value normalizes the typed number and
 * saves it.
 */
package com.renranor.print_in;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.PhoneAuthProvider;

// Click listener shared by several activities; the action index selects the activity and handler.
public final class ActivityClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final AppCompatActivity host;

    public ActivityClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            case 0: {
                OtpVerifyActivity a = (OtpVerifyActivity) host;
                String code = a.getOtpInput().getText().toString().trim();
                // Needs a stored verification ID and a trimmed code of exactly six characters,
                // e.g. " 123456 " passes; otherwise only an error is shown.
                if (a.getVerificationId() == null || code.length() != 6) { a.getOtpInput().setError("Invalid OTP"); break; }
                a.signInOrLink(PhoneAuthProvider.getCredential(a.getVerificationId(), code)); break;
            }
            case 1: ((PayStationWebViewActivity) host).onBackPressed(); break;
            default: {
                PhoneLoginActivity a = (PhoneLoginActivity) host;
                String phone = a.normalizePhone(a.getPhoneInput().getText().toString());
                if (phone == null) { a.getPhoneInput().setError("Enter a valid phone number"); break; }
                a.savePhoneToFirestore(phone); break;
            }
        }
    }
}
