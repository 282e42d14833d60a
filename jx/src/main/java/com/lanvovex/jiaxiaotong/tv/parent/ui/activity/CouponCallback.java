/*
 * Result callback for the coupon request: on success it goes through showBalance, the same display
 * the balance query uses, and then reports the load as finished; a failure goes to onCouponError.
 * Both paths hide the loading bar first.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

/**
 * The query of the coupon view: shows the amount the coupons add up to.
 */
class CouponCallback implements ResultCallback<YuEResult> {

    private final PersonalPageActivity activity;

    CouponCallback(PersonalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(YuEResult result) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.showBalance(result);
        activity.onLoadFinished();
    }

    @Override
    public void onError(Throwable error) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.onCouponError(error);
    }
}
