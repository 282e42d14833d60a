/*
 * Loads the payment screen's data in one step. It requests children by kehuId, coupons by date and
 * userid, and money by token. Flowable.zip combines the first item of each source; the money reply
 * arrives as a JSON string and is parsed into MoneyResponse inside the zip function. The resulting
 * CombinedResponse goes to the ChildrenCouponContract view with one merged code and one joined
 * message.
 */
package com.talretix.tv.data.live;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.live.ChildrenCouponContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ChildrenResponse;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function3;

import java.util.List;

/**
 * 支付页面
 */
public class PayInfoPresenter extends BasePresenter<ChildrenCouponContract.View2>
        implements ChildrenCouponContract.Presenter {

    private ApiService api;

    public PayInfoPresenter(ApiService apiService) {
        this.api = apiService;
    }

    @Override
    public void loadPayInfo(String token, String date, String kehuId, String userid) {
        // zip emits only after each of the three sources has produced an item. If any source
        // errors, the combined stream errors, and this subscriber never reaches
        // onChildrenCouponMoney.
        Flowable<CombinedResponse> flowable = Flowable.zip(api.getChildren(kehuId),
                api.getCoupons(date, userid),
                api.getMoney(token),
                new Function3<ChildrenResponse, WeidianHttpResponse<List<Coupon>>, String, CombinedResponse>() {
                    @Override
                    public CombinedResponse apply(ChildrenResponse response1, WeidianHttpResponse<List<Coupon>> response2,
                                                  String response3) throws Exception {
                        // Because apply may throw, a fastjson parse failure here becomes an error
                        // of the zipped stream instead of a result.
                        final MoneyResponse moneyResponse = JSON.parseObject(response3, MoneyResponse.class);
                        return new CombinedResponse(PayInfoPresenter.this, response1, response2, moneyResponse);
                    }
                });

        addDisposable(flowable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CombinedResponse) o);
                    }

                    public void handleResult(CombinedResponse combinedResponse) {
                        if (view != null) {
                            // 三个接口的返回码按位与合并
                            int code = combinedResponse.childrenResponse.getCode()
                                    & combinedResponse.couponResponse.getCode();
                            // The codes are combined with bitwise AND. For example, codes 1, 1 and
                            // 1 give 1, and codes 1, 0 and 1 give 0. Codes 1, 2 and 1 also give 0,
                            // because 1 & 2 is 0. So a nonzero result needs a bit shared by all
                            // three codes.
                            int code2 = combinedResponse.moneyResponse.getCode() & code;

                            // The messages are joined in the fixed order children, coupons, money,
                            // each separated by a comma and a space. A null message appears as the
                            // text null.
                            String msg = combinedResponse.childrenResponse.getMessage()
                                    + ", " + combinedResponse.couponResponse.getMessage() + ", " +
                                    combinedResponse.moneyResponse.getMessage();
                            // The view receives the merged code and message, the children list,
                            // the coupon data and the whole MoneyResponse.
                            view.onChildrenCouponMoney(code2, msg, combinedResponse.childrenResponse.getHaiZiList(),
                                    combinedResponse.couponResponse.getData(), combinedResponse.moneyResponse);
                        }
                    }
                }));
    }
}
