package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckVersionResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;

/**
 * What the personal page's presenters show: the version check, the balance, and the pay and coupon
 * loads. Each view overrides what it shows; the rest is ignored.
 */
public interface PersonalView {

    default void showVersionCheckResult(CheckVersionResult result) {
    }

    default void showBalance(YuEResult result) {
    }

    default void loadPayInfo() {
    }

    default void onPayError(Throwable error) {
    }

    default void loadCouponInfo() {
    }

    default void onCouponError(Throwable error) {
    }
}
