/*
 * BroadcastReceiver that finishes its LiveBuyNoticeActitivy on any intent it gets; the intent's
 * content is never read, so the filter it is registered with decides which broadcasts close the
 * screen.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the purchase notice once the lesson is bought ("broadcast_buy_class_succeed").
 */
class BuySuccessReceiver extends BroadcastReceiver {

    private final LiveBuyNoticeActitivy activity;

    BuySuccessReceiver(LiveBuyNoticeActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
