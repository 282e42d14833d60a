package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Confirm buys the chosen lesson or package for its price; cancel withdraws an order left unpaid.
 */
class LiveBuyClickListener implements View.OnClickListener {

    private final LiveBuyActivity activity;

    LiveBuyClickListener(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            activity.payAmount = activity.livePrice;
            activity.loadingProgress.setVisibility(View.VISIBLE);
            activity.buyCourse();
        } else {
            activity.cancelOrder();
        }
    }
}
