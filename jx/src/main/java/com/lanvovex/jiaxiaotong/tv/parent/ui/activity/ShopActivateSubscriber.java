/*
 * Receives the single shop result of a card activation started from the shop page's JavaScript
 * bridge. Both paths first switch off the host's loading state. On error a failure toast is shown;
 * on a result, the result goes with the product type to the bridge's handlePayResult.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.TalretixShopResult;

import rx.Subscriber;

/**
 * The answer to a card activation from the shop page.
 */
class ShopActivateSubscriber extends Subscriber<TalretixShopResult> {

    private final TalretixShopActivity$TalretixShopJsInterface bridge;
    /**
     * The product type of the request, passed back unchanged so the result is handled for that
     * product.
     */
    private final int productType;

    ShopActivateSubscriber(TalretixShopActivity$TalretixShopJsInterface bridge, int productType) {
        this.bridge = bridge;
        this.productType = productType;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Loading is cleared before the toast, so the screen does not stay busy after a failure.
        bridge.host.loading(false);
        Toast.makeText(bridge.context, "激活失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(TalretixShopResult result) {
        bridge.host.loading(false);
        // onCompleted does nothing, so all handling of a result happens here.
        bridge.handlePayResult(productType, result);
    }
}
