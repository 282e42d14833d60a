package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A lesson was bought (broadcast_buy_class_succeed): LivingActivity shows its first tab again, reloaded.
 */
class LivingBuyReceiver extends BroadcastReceiver {
    private final LivingActivity activity;

    LivingBuyReceiver(LivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.switchTab(0);
    }
}
