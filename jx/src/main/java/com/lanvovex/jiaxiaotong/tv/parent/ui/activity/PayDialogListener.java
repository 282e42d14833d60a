/*
 * Starts a WeChat QR payment for the market resource on click, passing PayPresenter.Type.Wechat to
 * the detail activity's payByQr.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayPresenter;

/**
 * The pay dialog's button for WeChat's QR code.
 */
class PayDialogListener implements View.OnClickListener {

    private final ResourcesMarketDetailActivity activity;

    PayDialogListener(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payByQr(PayPresenter.Type.Wechat);
    }
}
