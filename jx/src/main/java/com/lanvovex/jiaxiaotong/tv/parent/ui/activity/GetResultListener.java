/*
 * Dialog callback shown after a purchase: OK calls openMyResource, and a negative answer does
 * nothing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;

/**
 * "Bought": OK opens the resource in "my resources".
 */
class GetResultListener implements ClearDialog.ClearDialogListener {

    private final ResourcesMarketDetailActivity activity;

    GetResultListener(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSth(boolean ok) {
        if (ok) activity.openMyResource();
    }
}
