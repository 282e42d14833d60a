/*
 * Holds the three replies that PayInfoPresenter.loadPayInfo zips together (children, coupons and
 * the parsed money response) so they reach the subscriber as one item.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.bean.ChildrenResponse;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import java.util.List;

class CombinedResponse {
    /**
     * Set to the presenter that built the object. The subscriber in loadPayInfo reads only the
     * three response fields below.
     */
    final PayInfoPresenter onResult;

    ChildrenResponse childrenResponse;
    WeidianHttpResponse<List<Coupon>> couponResponse;
    MoneyResponse moneyResponse;

    CombinedResponse(PayInfoPresenter onResult,
                     ChildrenResponse childrenResponse,
                     WeidianHttpResponse<List<Coupon>> couponResponse,
                     MoneyResponse moneyResponse) {
        this.onResult = onResult;
        this.childrenResponse = childrenResponse;
        this.couponResponse = couponResponse;
        this.moneyResponse = moneyResponse;
    }
}
