package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The pay dialog's button for "paid": the details are loaded again (the server grants what a paid order buys).
 */
class PayDialogListener3 implements View.OnClickListener {

    private final ResourcesMarketDetailActivity activity;

    PayDialogListener3(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshDetail();
    }
}
