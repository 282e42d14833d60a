/*
 * Fetches one live broadcast's details and its room info through ApiService and passes each result
 * to the LiveRoomContract view. Each request gets the schedulers from RxSchedulers and is
 * subscribed with a ProgressSubscriber bound to the view. It is then registered with addDisposable
 * so the base presenter holds it. A result that arrives while view is null is dropped without any
 * view call.
 */
package com.talretix.tv.data.live;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.live.LiveRoomContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

public class LiveDetailPresenter extends BasePresenter<LiveRoomContract.View2>
        implements LiveRoomContract.Presenter {

    private ApiService api;

    public LiveDetailPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * 概述
     */
    @Override
    public void loadLiveDetail(String zhiBoId) {
        // The emitted item arrives as a plain Object and is cast to a response holding a list of
        // LiveDetail. Its code, message and data are forwarded to the view unchanged.
        addDisposable(api.getLiveDetails(zhiBoId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(((WeidianHttpResponse<List<LiveDetail>>) o));
                    }

                    public void handleResponse(WeidianHttpResponse<List<LiveDetail>> response) {
                        if (view != null) {
                            view.onLiveDetails(response.getCode(), response.getMessage(), response.getData());
                        }
                    }
                }));
    }

    /**
     * 直直播间
     *
     * @param zhiBoId 直播id
     * @param token   String
     */
    @Override
    public void loadLiveRoom(String zhiBoId, String token) {
        // Unlike loadLiveDetail, this endpoint emits raw JSON text rather than a typed response,
        // so the handler below parses it before calling the view.
        addDisposable(api.getLiveRoom(zhiBoId, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(((String) o));
                    }

                    public void handleResponse(String response) {
                        if (view != null) {
                            // Parsing happens only after the null check, so text that arrives
                            // after the view is gone is never parsed. The code and message come
                            // from the parsed LiveRoomInfo, which is also passed whole as the
                            // payload.
                            LiveRoomInfo info = JSON.parseObject(response, LiveRoomInfo.class);
                            view.onLiveRoomInfo(info.getCode(), info.getMessage(), info);
                        }
                    }
                }));
    }


}
