/*
 * Dialog callback for clearing the viewing history; a negative answer does nothing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;

/**
 * OK in the viewing history's clear dialog clears the history.
 */
class ClearDialogListener implements ClearDialog.ClearDialogListener {
    private final ViewHistoryLeanbackActivity activity;

    ClearDialogListener(ViewHistoryLeanbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSth(boolean ok) {
        // The null check skips the clear when historyFragment is null, so no exception is thrown.
        if (ok && activity.historyFragment != null) {
            activity.historyFragment.clearHistory();
        }
    }
}
