/*
 * Creates orders, fetches order data and drives payment confirmation for the LiveBuyContract view.
 * createOrder and getOrder each make a single request and report its result. confirmLiveBuy starts
 * pollPayStatus when the reply code is 1. pollPayStatus requests again each time the status code
 * is 3, 6 or 7 and hands any other code to onWeidianCheck. Every request, each poll round
 * included, is registered through addDisposable.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.live.LiveBuyContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.CreateOrder;
import com.talretix.tv.model.bean.OrderRelationVo;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

/**
 * 下单支付
 */
public class OrderPresenter
        extends BasePresenter<LiveBuyContract.View2>
        implements LiveBuyContract.Presenter {

    private ApiService api;

    public OrderPresenter(ApiService api) {
        this.api = api;
    }

    @Override
    public void createOrder(String token, String zhiBoId, String shangpinshuliang,
                            int xiaoqu_zhongxinid, int shifouyaoshuhuo,
                            float jine, float yunfei, float zongjine, int zhifufangshi,
                            List<OrderRelationVo> rxOrderRelationVoList) {
        // All arguments go to ApiService.createOrder exactly as given. Nothing here checks or
        // recomputes the amounts, so zongjine is sent as passed rather than derived from jine and
        // yunfei.
        addDisposable(api.createOrder(token, zhiBoId, shangpinshuliang,
                xiaoqu_zhongxinid, shifouyaoshuhuo, jine,
                yunfei, zongjine, zhifufangshi, rxOrderRelationVoList)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((WeidianHttpResponse<List<CreateOrder>>) o);
                    }

                    public void handleResponse(WeidianHttpResponse<List<CreateOrder>> response) {
                        if (view != null) {
                            // The message is taken from getMsg rather than getMessage, and the
                            // whole response is passed instead of only its data list.
                            view.onCreateOrders(response.getCode(), response.getMsg(), response);
                        }
                    }
                }));
    }

    @Override
    public void getOrder(String token) {
        addDisposable(api.getOrder(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((WeidianHttpResponse) o);
                    }

                    public void handleResponse(WeidianHttpResponse response) {
                        if (view != null) {
                            // The raw WeidianHttpResponse is handed over untyped, so the view must
                            // cast its data itself.
                            view.onWeidianResult(response.getCode(), response.getMsg(), response);
                        }
                    }
                }));
    }

    @Override
    public void confirmLiveBuy(String orderId) {
        addDisposable(api.confirmLiveBuy(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((WeidianHttpResponse<QrLiveBuy>) o);
                    }

                    public void handleResponse(WeidianHttpResponse<QrLiveBuy> response) {
                        if (view != null) {
                            // On code 1, polling is started before the view is told, so the first
                            // status request is already subscribed when onQrLiveBuy runs. Any
                            // other code goes straight to onWeidianCheck, and no polling begins.
                            if (response.getCode() == 1) {
                                pollPayStatus(orderId);
                                view.onQrLiveBuy(response.getCode(), response.getMessage(), response);
                            } else {
                                view.onWeidianCheck(response.getCode(), response.getMsg(), response);
                            }
                        }
                    }
                }));
    }

    @Override
    public void pollPayStatus(String orderId) {
        // Each round issues one checkPayStatus request. The next round is started from inside this
        // round's response handler, so rounds run strictly one after another. Each round adds its
        // own disposable to the presenter.
        addDisposable(api.checkPayStatus(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((WeidianHttpResponse) o);
                    }

                    public void handleResponse(WeidianHttpResponse response) {
                        // A null view ends polling, because no further request is made and nothing
                        // is reported.
                        if (view != null) {
                            // 返回码为 3、6、7 时继续查询，否则回调视图
                            if (response.getCode() == 3 || response.getCode() == 6 || response.getCode() == 7) {
                                // For example, status answers 3, then 7, then 0 produce three
                                // requests and a single onWeidianCheck call, with code 0.
                                pollPayStatus(orderId);
                            } else {
                                view.onWeidianCheck(response.getCode(), response.getMsg(), response);
                            }
                        }
                    }
                }));
    }

}
