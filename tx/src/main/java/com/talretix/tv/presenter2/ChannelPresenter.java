/*
 * Pages through channel results for a stage, subject and channel id, and keeps the page number in
 * one field that both load methods share. loadFirstPage resets the counter to 1 and loadNextPage
 * moves it forward. Both send the constant 90 and the tag "shadowClass" with each request, and
 * pass every response's code, message and full body to onChannelResponse. Only loadNextPage undoes
 * its step when its request fails.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ChannleResponse;
import com.talretix.tv.resource.callback.ChannelResponseContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.functions.Consumer;

/**
 * 频道页面
 */
public class ChannelPresenter extends BasePresenter<ChannelResponseContract.Callback>
        implements ChannelResponseContract.View2 {

    private ApiService model;

    /**
     * Page of the most recent request. A successful response leaves it unchanged.
     */
    private int page = 1;

    public ChannelPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadFirstPage(String stage, String subject, String channelId) {
        // Because the reset happens first, the next loadNextPage asks for page 2, however far
        // paging had got before.
        page = 1;
        addDisposable(
                model.getChannels(stage, subject, page, 90, channelId, "shadowClass")
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((ChannleResponse) o);
                            }

                            private void handleResponse(ChannleResponse response) {
                                if (ChannelPresenter.this.view != null)
                                    ChannelPresenter.this.view.onChannelResponse(response.getCode(), response.getMessage(), response);
                            }
                        })
        );
    }

    @Override
    public void loadNextPage(String stage, String subject, String channelId) {
        // Incremented before the request: after a first page, the calls ask for pages 2, 3 and so
        // on. A failed request gives its page back.
        page += 1;
        // Kept so the error handler can check whether the shared counter still holds this
        // request's page.
        final int requested = page;
        addDisposable(
                model.getChannels(stage, subject, page, 90, channelId, "shadowClass")
                        .compose(RxSchedulers.ioToMain())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // The rollback happens only if no later call has moved the
                                // counter. Example: requests for pages 2 and 3 are pending and
                                // page 2 fails; page is then 3, so it stays 3. If a loadFirstPage
                                // reset the counter to 1 in between, the failed page-2 request
                                // also leaves it at 1.
                                if (page == requested) page--;
                            }
                        })
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((ChannleResponse) o);
                            }

                            private void handleResponse(ChannleResponse response) {
                                if (ChannelPresenter.this.view != null)
                                    ChannelPresenter.this.view.onChannelResponse(response.getCode(), response.getMessage(), response);
                            }
                        })
        );
    }

}
