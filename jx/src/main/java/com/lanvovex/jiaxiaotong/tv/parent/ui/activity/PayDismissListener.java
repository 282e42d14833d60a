package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.DialogInterface;

/**
 * When the pay dialog closes, its QR orders are no longer watched.
 */
class PayDismissListener implements DialogInterface.OnDismissListener {

    private final ResourcesMarketDetailActivity activity;

    PayDismissListener(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.unsubscribeWechat();
        activity.unsubscribeAlipay();
    }
}
