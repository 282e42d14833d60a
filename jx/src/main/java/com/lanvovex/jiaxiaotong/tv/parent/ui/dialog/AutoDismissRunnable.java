package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Dismisses the AutoDismissSupportDialog once its time is up, unless it has already gone.
 */
class AutoDismissRunnable implements Runnable {
    private final DialogFragment dialog;

    AutoDismissRunnable(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
