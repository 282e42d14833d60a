/*
 * Loads the detail record for one videoId through ApiService and delivers it to the view. The raw
 * String body is mapped onto MyResDetailShipingResponse by fastjson once a view is confirmed
 * present. The subscription is kept with addDisposable alongside any others the presenter holds.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.ShipingDetailContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

public class ShipingPresenter extends BasePresenter<ShipingDetailContract.View>
        implements ShipingDetailContract.Presenter {

    private ApiService apiService;

    public ShipingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadVideoDetail(@NonNull String userId, @NonNull String videoId) {
        addDisposable(apiService.loadVideoDetail(userId, videoId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        // A missing view causes the response to be discarded before parsing.
                        if (view == null) return;
                        MyResDetailShipingResponse r = JSON.parseObject(response,
                                MyResDetailShipingResponse.class);
                        // The view gets code, message and the full bean in one call, so it decides
                        // success or failure itself.
                        view.onShipingDetail(r.getCode(), r.getMessage(), r);
                    }
                }));
    }
}
