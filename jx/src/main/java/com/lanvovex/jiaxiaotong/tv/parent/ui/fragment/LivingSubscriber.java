package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * The room of an upcoming paid lesson, fetched by LivingFragment: handled as LivingCallback does.
 */
class LivingSubscriber extends Subscriber<JSONObject> {
    private final LivingCallback callback;

    LivingSubscriber(LivingFragment fragment) {
        callback = new LivingCallback(fragment);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onNext(JSONObject o) {
        callback.onResult(o);
    }
}
