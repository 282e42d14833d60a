/*
 * Runs paged keyword searches over resources, with a page counter shared by searchFirstPage and
 * searchNextPage. searchFirstPage resets the counter to 1 and reports with the flag true.
 * searchNextPage advances it, reports with false, and rolls it back when its request fails while
 * the counter still holds its page. Both methods return the Disposable instead of passing it to
 * addDisposable, so cancelling the search is up to the caller.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.resource.callback.ResourceRefreshContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 搜索资源
 */
public class ResourceSearchPresenter extends BasePresenter<ResourceRefreshContract.Callback> implements ResourceRefreshContract.View2 {

    private ApiService model;

    /**
     * Nothing here ties the counter to a keyword. Calling searchNextPage with a new keyword,
     * without a searchFirstPage first, continues the old page count.
     */
    private int page = 1;

    public ResourceSearchPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public Disposable searchFirstPage(String keyword, Integer searchResourceType, Double longitude, Double latitude,
                               Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer
                                       accountId, String grade, int mode, String distance) {
        page = 1;
        return model.searchResources(keyword, searchResourceType, longitude, latitude, orderProperty, holidayId,
                subHolidayId, isFree, accountId, grade, page, 90, mode, "shadowClass")
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResResponse<List<Resource>>) o);
                    }

                    @SuppressWarnings("unchecked")
                    private void handleResponse(ResResponse<List<Resource>> response) {
                        // The view field is read when the response arrives. If it is null by then,
                        // the results are dropped without a callback.
                        if (ResourceSearchPresenter.this.view != null)
                            ResourceSearchPresenter.this.view.onResourcesRefreshed(response.getCode(), response.getMessage(), response, true);
                    }
                });
    }

    @Override
    public Disposable searchNextPage(String keyword, Integer searchResourceType, Double longitude, Double latitude,
                                 Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer
                                         accountId, String grade, int mode, String distance) {
        // ++page increments before the call; starting from 1, the first searchNextPage asks for
        // page 2. A failed request gives its page back.
        final int requested = ++page;
        return model.searchResources(keyword, searchResourceType, longitude, latitude, orderProperty, holidayId,
                subHolidayId, isFree, accountId, grade, requested, 90, mode, "shadowClass")
                .compose(RxSchedulers.ioToMain())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Example: searches for pages 2, 3 and 4 are pending and page 4 fails, so
                        // the counter drops to 3; if page 3 then fails too, it drops to 2. If page
                        // 2 fails first instead, the counter is 4, so it stays 4.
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
                        // The flag is false here and true in searchFirstPage. That is the only
                        // difference in what the view receives from the two methods.
                        if (ResourceSearchPresenter.this.view != null)
                            ResourceSearchPresenter.this.view.onResourcesRefreshed(response.getCode(), response.getMessage(), response, false);
                    }
                });
    }

}
