package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/**
 * The QR code of a single lesson's unpaid order: shown in the single lesson's slot.
 */
class BuyCourseResponseSubscriber extends PayRequestSubscriber {

    BuyCourseResponseSubscriber(LiveBuyActivity activity, boolean isSingle, String orderId) {
        super(activity, isSingle, orderId);
    }
}
