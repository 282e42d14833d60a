package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told ("huo_qu_shi_chang_shi_pin") that a market resource was gotten elsewhere: the details are
 * loaded again.
 */
class PayResultReceiver extends BroadcastReceiver {

    private final ResourcesMarketDetailActivity activity;

    PayResultReceiver(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshDetail();
    }
}
