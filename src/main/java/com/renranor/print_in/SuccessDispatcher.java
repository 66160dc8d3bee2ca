package com.renranor.print_in;

import com.google.android.gms.tasks.OnSuccessListener;

import callback.OnSlideClickListener;

/**
 * Success listener shared by many screens and keyed by type 0 to 18. Any other value, including
 * negatives, reaches UpdateManager.checkForUpdate$lambda$1. The success value is passed on
 * untyped, so each callback decides how to read it.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    public final int type;
    /**
     * The listener is handed to every callback as it is, and nothing here checks it for null.
     */
    public final OnSlideClickListener listener;

    public SuccessDispatcher(OnSlideClickListener onSlideClickListener, int i) {
        this.type = i;
        this.listener = onSlideClickListener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // type is the only link between a call site and its callback, so renumbering a case
        // rewires every caller that was built with that number.
        switch (this.type) {
            case 0:
                AuthActivity.onAuthTokenPasswordLoaded(this.listener, obj);
                return;
            case 1:
                LoginActivity.fetchUserData$lambda$28(this.listener, obj);
                return;
            case 2:
                LoginActivity.fetchUserData$lambda$27(this.listener, obj);
                return;
            case 3:
                LoginActivity.fetchUserData$lambda$26(this.listener, obj);
                return;
            case 4:
                NewPrintPageActivity.setupColorModeToggle$lambda$23(this.listener, obj);
                return;
            case 5:
                NewPrintPageActivity.setupFileUpload$lambda$18(this.listener, obj);
                return;
            case 6:
                NewPrintPageActivity.setupOrientationToggle$lambda$20(this.listener, obj);
                return;
            case 7:
                NewPrintPageActivity.setupColorModeToggle$lambda$25(this.listener, obj);
                return;
            case 8:
                NewPrintPageActivity.onNewIntent$lambda$8(this.listener, obj);
                return;
            case 9:
                OtpVerifyActivity.dispatchLinkSuccess$lambda$24(this.listener, obj);
                return;
            case 10:
                OtpVerifyActivity.dispatchSignInSuccess$lambda$23(this.listener, obj);
                return;
            case 11:
                PayStationWebViewActivity.finalizeSuccessfulPayment$lambda$30(this.listener, obj);
                return;
            case 12:
                PhoneLoginActivity.saveUserToFirestoreAndSupabase$lambda$7(this.listener, obj);
                return;
            case 13:
                SelectionActivity.updateUserStoreDisplay$lambda$43(this.listener, obj);
                return;
            case 14:
                SelectionActivity.sendQueuedPrintRequests$lambda$17(this.listener, obj);
                return;
            case 15:
                SelectionActivity.navigateToOnline$lambda$31(this.listener, obj);
                return;
            case 16:
                SelectionActivity.fetchAdSlides$lambda$46(this.listener, obj);
                return;
            case 17:
                SelectionActivity.fetchAdSlides$lambda$45(this.listener, obj);
                return;
            case 18:
                SelectionActivity.editStoreLocation$lambda$35(this.listener, obj);
                return;
            default:
                UpdateManager.checkForUpdate$lambda$1(this.listener, obj);
                return;
        }
    }
}
