/*
 * Starts an Alipay QR payment for the market resource on click, passing PayPresenter.Type.Alibaba
 * to the detail activity's payByQr; its sibling listener passes Wechat.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayPresenter;

/**
 * The pay dialog's button for Alipay's QR code.
 */
class PayDialogListener2 implements View.OnClickListener {

    private final ResourcesMarketDetailActivity activity;

    PayDialogListener2(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payByQr(PayPresenter.Type.Alibaba);
    }
}
