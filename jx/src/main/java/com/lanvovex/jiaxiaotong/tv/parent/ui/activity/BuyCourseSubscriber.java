package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import rx.Subscriber;

/**
 * The purchase's answer: paid from the balance (code 1) closes the screen; an order waiting for a
 * QR payment (code 2) shows its code and asks for its payment; anything else shows the server's message.
 */
class BuyCourseSubscriber extends Subscriber<JSONObject> {

    private final LiveBuyActivity activity;

    BuyCourseSubscriber(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingProgress.setVisibility(View.GONE);
        ToastUtil.show(activity, "网络不可用");
    }

    @Override
    public void onNext(JSONObject result) {
        activity.loadingProgress.setVisibility(View.GONE);
        String code = result.getString("code");
        if ("1".equals(code)) {
            activity.notifyBuySucceeded();
            activity.finish();
        } else if ("2".equals(code)) {
            activity.qrCodeImage.setVisibility(View.VISIBLE);
            activity.showQrCode(activity.qrCodeImage, result.getString("weiXinErWeiMaCodeUrl"), activity.classType != 0);
            activity.requestPayment(activity.classType == 0, result.getString("dingDanId"));
            ToastUtil.show(activity, result.getString("message"));
        } else {
            ToastUtil.show(activity, result.getString("message"));
        }
    }
}
