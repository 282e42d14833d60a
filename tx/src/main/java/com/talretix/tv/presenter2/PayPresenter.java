/*
 * Drives QR-code payment against ApiService and reports results to the attached view.
 * requestPayCode asks for a WeChat (payMode 0) or Alipay (payMode 1) code. A success response with
 * a URL becomes a QR bitmap built off the main thread, and a success response with a
 * ShangWuDingDanId starts a polling loop for that order's status. submitOrder and confirmPayment
 * send a single request instead and report through onCommitResult. Every request is registered
 * through addDisposable, and every handler does nothing once view is null. Each result callback
 * echoes payType back to the view.
 */
package com.talretix.tv.presenter2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.AlipayCodeResponse;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.WechatCodeResponse;
import com.talretix.tv.resource.callback.ResultContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PayPresenter extends BasePresenter<ResultContract.Callback> implements ResultContract.View2 {

    /**
     * PayPresenterFactory supplies this through the constructor from its provider.
     */
    private ApiService repository;
    private String orderId;
    /**
     * Each entry point sets this before its request: payMode for QR requests and 2 for submitOrder
     * and confirmPayment. A later call overwrites it, so a poll that is still running reports the
     * newer value.
     */
    private Integer payType;

    public PayPresenter(ApiService repository) {
        this.repository = repository;
    }

    @Override
    public void requestPayCode(String accountId, String resourceId, Integer resourceQuantity, float totalPrice, Integer gradeId, Integer subjectId, Integer payMode) {
        this.payType = payMode;
        // A payMode other than 0 or 1 sends no request, although payType has already been set.
        if (payMode== 0){
            addDisposable(repository
                    .getWechatPayCode(accountId, resourceId, resourceQuantity, totalPrice, gradeId, subjectId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ProgressSubscriber(view) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((String) o);
                        }

                        public void handleResponse(String s) {
                            if (view != null){
                                WechatCodeResponse response = JSON.parseObject(s,WechatCodeResponse.class);
                                // The code arrives as a string and is parsed to an int. Only 1
                                // counts as success; any other code ends here with nothing sent to
                                // the view.
                                if (Integer.parseInt(response.getCode())==1){

                                    // The QR bitmap and the polling loop are independent: either
                                    // one starts without the other when its field is empty.
                                    if (!TextUtils.isEmpty(response.getWeiXinErWeiMaCodeUrl())){
                                        showWeixinQrCode(response.getWeiXinErWeiMaCodeUrl());
                                    }

                                    if (!TextUtils.isEmpty(response.getShangWuDingDanId())){
                                        // The order id is also kept on the presenter; each
                                        // polling loop retries with its own order's id (the
                                        // WeChat and Alipay codes are two orders).
                                        orderId = response.getShangWuDingDanId();
                                        queryWechatPayStatus(response.getShangWuDingDanId());
                                    }

                                }
                            }
                        }
                    }));
        }else if(payMode==1){
            addDisposable(repository
                    .getAlipayPayCode(accountId, resourceId, resourceQuantity, totalPrice, gradeId, subjectId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ProgressSubscriber(view) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((String) o);
                        }

                        public void handleResponse(String s) {
                            if (view != null){
                                AlipayCodeResponse response = JSON.parseObject(s,AlipayCodeResponse.class);
                                // Uses the same success rule as the WeChat branch, so the code
                                // string must parse as an integer.
                                if (Integer.parseInt(response.getCode())==1){

                                    if (!TextUtils.isEmpty(response.getZhiFuBaoErWeiMaCodeUrl())){
                                        showAlipayQrCode(response.getZhiFuBaoErWeiMaCodeUrl());
                                    }

                                    if (!TextUtils.isEmpty(response.getShangWuDingDanId())){
                                        orderId = response.getShangWuDingDanId();
                                        queryAlipayPayStatus(response.getShangWuDingDanId());
                                    }

                                }
                            }
                        }
                    }));
        }
    }

    @Override
    public void submitOrder(String resourceId, String accountId, Integer resourceQuantity) {
        // Direct order results reach onCommitResult tagged with payType 2.
        this.payType = 2;
        addDisposable(repository
                .submitOrder(resourceId, accountId, resourceQuantity)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null){
                            BaseResult result = JSON.parseObject(s,BaseResult.class);
                            // Passes on whatever code the server returns, with its message and the
                            // parsed result, and leaves success handling to the view.
                            view.onCommitResult(result.getCode(), payType,result.getMessage(),result);
                        }
                    }
                }));
    }

    @Override
    public void confirmPayment(String accountId, String orderId) {
        this.payType = 2;
        addDisposable(repository
                .confirmPayment(accountId, orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view != null){
                            BaseResult result = JSON.parseObject(s,BaseResult.class);
                            view.onCommitResult(result.getCode(), payType,result.getMessage(),result);
                        }
                    }
                }));
    }

    private void showWeixinQrCode(String url){
        addDisposable(Flowable.just(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        // Encodes the URL with size argument 120 on an io thread. observeOn then
                        // delivers the bitmap to the view on the main thread.
                        return EncodingHandler.createQRCode(url,120, EncodingHandler.DEFAULT_HINTS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        view.onBitmapLoaded(1,bitmap);
                    }
                })
                .subscribe()
        );
    }

    private void showAlipayQrCode(String url){
        addDisposable(Flowable.just(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        // Uses the same encoding and threading as the WeChat path.
                        return EncodingHandler.createQRCode(url,120, EncodingHandler.DEFAULT_HINTS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        view.onBitmapSaved(1,bitmap);
                    }
                })
                .subscribe()
        );
    }

    /**
     * Polls the WeChat order status. Code 1 reports success and -2 reports a failed query. Codes 3
     * or 6 send the same query again as soon as the answer arrives, and any other code reports the
     * server's message. All reports go to onOperationResult. Polling stops when a code outside 3
     * and 6 arrives or when view becomes null.
     */
    public void queryWechatPayStatus(String orderId){
        // Reads the user id from App.getCachedUser() on every poll, so a cached user must exist
        // for the whole loop.
        addDisposable(repository.queryWechatPayOrder(App.getCachedUser().getYongHuId(),orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view!=null){
                            BaseResult result = JSON.parseObject(s,BaseResult.class);
                            // BaseResult holds the code as an int here, unlike the string code in
                            // the QR responses.
                            if (result.getCode()== 1){
                                view.onOperationResult(result.getCode(),payType,"支付成功",result);
                            }else if (result.getCode() == -2){
                                //微信扫码支付订单查询失败
                                view.onOperationResult(result.getCode(),payType,"查询微信扫码支付订单失败",result);
                            }else if (result.getCode() == 3 || result.getCode() == 6){
                                //继续查询订单状态
                                queryWechatPayStatus(orderId);
                            }else {
                                view.onOperationResult(result.getCode(),payType,result.getMessage(),result);
                            }
                        }
                    }
                }));
    }

    /**
     * Works like the WeChat loop: code 1 is success and -2 is a failed query, while 2, 3 or 4
     * trigger another poll. Any other code reports the server message. Results go to
     * onUpdateResult instead of onOperationResult.
     */
    private void queryAlipayPayStatus(String orderId){
        addDisposable(repository.queryAlipayPayOrder(App.getCachedUser().getYongHuId(),orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        if (view!=null){
                            BaseResult result = JSON.parseObject(s,BaseResult.class);
                            if (result.getCode()== 1){
                                view.onUpdateResult(result.getCode(),payType,"支付成功",result);
                            }else if (result.getCode() == -2){
                                //支付宝扫码支付订单查询失败
                                view.onUpdateResult(result.getCode(),payType,"查询支付宝扫码支付订单失败",result);
                            }else if (result.getCode() == 3 || result.getCode() == 2 || result.getCode() == 4){
                                //继续查询订单状态
                                queryAlipayPayStatus(orderId);
                            }else {
                                view.onUpdateResult(result.getCode(),payType,result.getMessage(),result);
                            }
                        }
                    }
                }));
    }
}
