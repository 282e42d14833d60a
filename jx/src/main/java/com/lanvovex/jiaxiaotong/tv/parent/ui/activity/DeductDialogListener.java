package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;

/**
 * OK on "the price is taken from your balance" gets the resource (the server takes the price).
 */
class DeductDialogListener implements ClearDialog.ClearDialogListener {

    private final ResourcesMarketDetailActivity activity;

    DeductDialogListener(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSth(boolean ok) {
        if (ok) activity.payPresenter.getResource(activity.resource.getShiChangZiYuanId());
    }
}
