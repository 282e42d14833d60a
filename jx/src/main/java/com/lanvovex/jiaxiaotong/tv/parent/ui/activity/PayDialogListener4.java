/*
 * Hands the pay dialog's cancel click to ResourcesMarketDetailActivity.closePayDialog; the
 * listener holds no state beyond the activity it was built with.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The pay dialog's cancel button: the dialog closes.
 */
class PayDialogListener4 implements View.OnClickListener {

    private final ResourcesMarketDetailActivity activity;

    PayDialogListener4(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePayDialog();
    }
}
