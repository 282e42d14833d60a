/*
 * Drives the pay screen. getResource asks the server to give the user a market resource, createQr
 * asks the chosen provider's endpoint for a QR code, and query asks for that order's state. Plain
 * answers reach PayResultView as a BaseResult, a created code goes through onQrCreated, and
 * payment states go through the provider's own callback. query hands its Subscriber back, and the
 * caller's unsubscribe is what ends its retries.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.QRPayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayResultView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PayPresenter on the gateway: huoQuShiChangZiYuan gets (the server takes the price from the
 * balance when it is not free); the QR orders stay unpaid until the payment service marks them paid.
 */
public class PayPresenterImpl implements PayPresenter {

    private final PayResultView view;

    public PayPresenterImpl(PayResultView view) {
        this.view = view;
    }

    @Override
    public void getResource(String shiChangZiYuanId) {
        String userId = LoginUtil.getUserId(TalretixApplication.getInstance());
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().acquireMarketResource(userId, shiChangZiYuanId),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        view.onBaseResult(res.toJavaObject(BaseResult.class));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A request error becomes a BaseResult with code -1 and the error's
                        // message, which may be null. The view thus handles both outcomes through
                        // onBaseResult.
                        BaseResult failed = new BaseResult();
                        failed.setCode("-1");
                        failed.setMessage(error.getMessage());
                        view.onBaseResult(failed);
                    }
                });
    }

    @Override
    public void createQr(final Type type, Map<String, Object> params) {
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .qrPay(type == Type.Wechat ? Urls.WECHAT_QR : Urls.ALIPAY_QR, params),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        // The same type picks both the endpoint and the key that holds the URL, so
                        // a Wechat request reads weiXinErWeiMaCodeUrl.
                        String url = res.getString(type == Type.Wechat ? "weiXinErWeiMaCodeUrl" : "zhiFuBaoErWeiMaCodeUrl");
                        // Only code 1 with a URL counts as created. Code 1 without a URL, or any
                        // other code, goes to onBaseResult for the view to report.
                        if ("1".equals(res.getString("code")) && url != null) {
                            // shangWuDingDanId is the order number that query later sends.
                            view.onQrCreated(type, url, res.getString("shangWuDingDanId"));
                        } else {
                            view.onBaseResult(res.toJavaObject(BaseResult.class));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public Subscriber<QRPayResult> query(final Type type, String orderNo) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("shangWuDingDanId", orderNo);
        // The subscriber is built before subscribing so it can be returned. Unsubscribing it stops
        // the stream and any retry still pending.
        Subscriber<QRPayResult> subscriber = new Subscriber<QRPayResult>() {
            @Override
            public void onNext(QRPayResult result) {
                // Every answer, paid or not, is passed on; the view decides from the QRPayResult.
                if (type == Type.Wechat) view.onWechatResult(result);
                else view.onAlipayResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        TalretixApplication.getInstance().getDataManager()
                .qrPay(type == Type.Wechat ? Urls.WECHAT_QR_QUERY : Urls.ALIPAY_QR_QUERY, fields)
                .map(new rx.functions.Func1<JSONObject, QRPayResult>() {
                    @Override
                    public QRPayResult call(JSONObject res) {
                        return res.toJavaObject(QRPayResult.class);
                    }
                })
                // a failed query is asked again a second later, until the screen unsubscribes
                .retryWhen(new rx.functions.Func1<rx.Observable<? extends Throwable>, rx.Observable<?>>() {
                    @Override
                    public rx.Observable<?> call(rx.Observable<? extends Throwable> errors) {
                        // Each error is re-emitted one second late, and that emission makes
                        // retryWhen subscribe to qrPay again with the same fields.
                        return errors.delay(1, java.util.concurrent.TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}
