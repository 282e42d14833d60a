package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/**
 * A single lesson's order, as PayRequestSubscriber answers a package's: its code in the single lesson's slot.
 */
class BuyCourseResponseSubscriber extends PayRequestSubscriber {

    BuyCourseResponseSubscriber(LiveBuyActivity activity, boolean isSingle, String orderId) {
        super(activity, isSingle, orderId);
    }
}
