package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import rx.Subscriber;

/**
 * The QR code of a package's unpaid order: shown in the package's slot.
 */
class PayRequestSubscriber extends Subscriber<JSONObject> {

    final LiveBuyActivity activity;
    final boolean isSingle;
    final String orderId;

    PayRequestSubscriber(LiveBuyActivity activity, boolean isSingle, String orderId) {
        this.activity = activity;
        this.isSingle = isSingle;
        this.orderId = orderId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "网络不可用");
    }

    @Override
    public void onNext(JSONObject result) {
        if ("1".equals(result.getString("code"))) {
            activity.qrCodeImage.setVisibility(View.VISIBLE);
            activity.showQrCode(activity.qrCodeImage, result.getString("weiXinErWeiMaCodeUrl"), !isSingle);
        } else {
            ToastUtil.show(activity, result.getString("message"));
        }
    }
}
