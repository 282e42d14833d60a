package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import rx.Subscriber;

/**
 * A package's order: unpaid (code 1), its QR code is shown in the package's slot and it is asked
 * for again; paid (code 2), the purchase ends as a balance payment does.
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
        String code = result.getString("code");
        if ("1".equals(code)) {
            activity.qrCodeImage.setVisibility(View.VISIBLE);
            activity.showQrCode(activity.qrCodeImage, result.getString("weiXinErWeiMaCodeUrl"), !isSingle);
            activity.requestPayment(isSingle, orderId);
        } else if ("2".equals(code)) {
            activity.notifyBuySucceeded();
            activity.finish();
        } else {
            ToastUtil.show(activity, result.getString("message"));
        }
    }
}
