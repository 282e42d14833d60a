/*
 * Cancelling the dialog cancels the check, if one was started, with interruption, then tells the
 * activity directly.
 */
package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the running check.
 */
class CancelListener implements DialogInterface.OnCancelListener {

    private final AuthenticatorActivity activity;

    CancelListener(AuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.loginTask != null) {
            activity.loginTask.cancel(true);
        }
        // This runs even with no task, and AuthTask.onCancelled may call it again.
        activity.onAuthenticationCancel2();
    }
}
