/*
 * Loads pages of live broadcasts and passes each page to the LiveListContract view. loadLives and
 * refreshLives share the pageIndex counter. loadLives sends its current value and then advances
 * it, while refreshLives always sends 1 and resets the counter to 2. Results reach the view only
 * while it is non-null.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.live.LiveListContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveListPresenter extends BasePresenter<LiveListContract.View2>
        implements LiveListContract.Presenter {

    private ApiService api;
    /**
     * This is the page number the next loadLives call sends. It starts at 1, so consecutive
     * loadLives calls send 1, 2, 3 and so on, until refreshLives resets the sequence.
     */
    private int pageIndex = 1;

    public LiveListPresenter(ApiService api) {
        this.api = api;
    }

    @Override
    public void loadLives(int page, String token) {
        // The post-increment sends the old pageIndex and advances the counter as soon as the
        // request is built, before any reply. So a request that fails still moves the next call on
        // by one. The separate page argument is passed through untouched as the first parameter,
        // with the fixed value 60 as the third.
        addDisposable(api.getLives(page, pageIndex++, 60, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(((WeidianHttpResponse<List<Live>>) o));
                    }

                    public void handleResponse(WeidianHttpResponse<List<Live>> response) {
                        if (view != null) {
                            view.onLiveList(response.getCode(), response.getMessage(), response.getData());
                        }
                    }
                }));
    }

    @Override
    public Disposable refreshLives(int page, String token) {
        // Always requests page 1 and sets pageIndex to 2, so a later loadLives continues with
        // page 2. The Disposable is returned, not added with addDisposable, so the
        // caller owns its disposal.
        pageIndex = 2;
        return api.getLives(page, 1, 60, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(((WeidianHttpResponse<List<Live>>) o));
                    }

                    public void handleResponse(WeidianHttpResponse<List<Live>> response) {
                        // This handler mirrors the one in loadLives, so refreshed and appended
                        // pages reach the view through the same onLiveList callback.
                        if (view != null) {
                            view.onLiveList(response.getCode(), response.getMessage(), response.getData());
                        }
                    }
                });
    }
}
