package com.renranor.print_in;

import androidx.appcompat.app.AppCompatActivity;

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
        // The host must be the activity the index expects: 0 needs OtpVerifyActivity, 1 needs
        // PayStationWebViewActivity, and any other value needs PhoneLoginActivity. A mismatch
        // throws ClassCastException only when clicked.
        switch (action) {
            case 0: OtpVerifyActivity.onVerifyClick((OtpVerifyActivity) host, v); break;
            case 1: PayStationWebViewActivity.onNavigationClick((PayStationWebViewActivity) host, v); break;
            default: PhoneLoginActivity.onSendClick((PhoneLoginActivity) host, v); break;
        }
    }
}
