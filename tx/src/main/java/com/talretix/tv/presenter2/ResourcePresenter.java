/*
 * Pages through resources filtered by channel, stage, location and several optional criteria,
 * using a page counter shared by the two load methods. loadFirstPage resets the counter to 1 and
 * reports with the flag true. loadNextPage advances the counter and reports with false. It undoes
 * its step when its own request fails and no other call has moved the counter since. Both methods
 * pass the filter arguments straight to getResources, together with the constant 90 and the tag
 * "shadowClass".
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.resource.callback.ResourceContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 资源数据
 */
public class ResourcePresenter extends BasePresenter<ResourceContract.Callback>
        implements ResourceContract.View2 {

    private ApiService model;

    /**
     * Page of the most recent request. A successful response leaves it unchanged, and only a
     * failing loadNextPage can lower it.
     */
    private int page = 1;

    public ResourcePresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadFirstPage(String channelId, String stage, Double longitude, Double latitude, Integer
            orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId,
                              String distance, String comKey, String order, String fullArrangement) {
        // Reset before the request is built, so the call below sends page 1 and a later
        // loadNextPage sends 2.
        page = 1;
        addDisposable(
                model.getResources(channelId, stage, page, 90, longitude, latitude, orderProperty,
                                holidayId, subHolidayId, isFree, accountId, distance, comKey, order, fullArrangement,
                                "shadowClass")
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((ResResponse<List<Resource>>) o);
                            }

                            @SuppressWarnings("unchecked")
                            private void handleResponse(ResResponse<List<Resource>> response) {
                                if (ResourcePresenter.this.view != null)
                                    ResourcePresenter.this.view.onResourcesLoaded(response.getCode(), response.getMessage(), response, true);
                            }
                        })
        );
    }

    @Override
    public void loadNextPage(String channelId, String stage, Double longitude, Double latitude, Integer
            orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId,
                             String distance, String comKey, String order, String fullArrangement) {
        // ++page is evaluated before the call: after loadFirstPage this asks for page 2, then 3.
        // Every call advances the counter, even while an earlier request is still pending. A
        // failed request gives its page back.
        final int requested = ++page;
        addDisposable(
                model.getResources(channelId, stage, requested, 90, longitude, latitude, orderProperty,
                                holidayId, subHolidayId, isFree, accountId, distance, comKey, order, fullArrangement,
                                "shadowClass")
                        .compose(RxSchedulers.ioToMain())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // Example: requests for pages 2 and 3 are pending when page 2
                                // fails; page holds 3, not 2, so it stays 3 and the next call asks
                                // for 4. If page 3 then fails, page equals 3 and drops to 2, and
                                // the next call asks for 3 again.
                                if (page == requested) page--;
                            }
                        })
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((ResResponse<List<Resource>>) o);
                            }

                            @SuppressWarnings("unchecked")
                            private void handleResponse(ResResponse<List<Resource>> response) {
                                // The flag is false here and true in loadFirstPage. That flag is
                                // the only difference in what the view receives from the two
                                // methods.
                                if (ResourcePresenter.this.view != null)
                                    ResourcePresenter.this.view.onResourcesLoaded(response.getCode(), response.getMessage(), response, false);
                            }
                        })
        );
    }

}
