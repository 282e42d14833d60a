/*
 * Rx subscriber for the order-cancel request: both onNext and onError finish the LiveBuyActivity
 * and the reply body is ignored, so a failed cancel closes the screen just as a successful one
 * does.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * The withdrawn order's answer: the purchase screen closes either way.
 */
class CancelOrderSubscriber extends Subscriber<JSONObject> {

    private final LiveBuyActivity activity;

    CancelOrderSubscriber(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.finish();
    }

    @Override
    public void onNext(JSONObject result) {
        activity.finish();
    }
}
