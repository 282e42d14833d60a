/*
 * Loads the channel list each time loadChannels() is called and passes the response's code,
 * message and list to onChannelsLoaded. The request goes through RxSchedulers.ioToMain() and a
 * ProgressSubscriber built from the current view. Its Disposable is handed to addDisposable from
 * BasePresenter.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.resource.callback.ChannelContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

/**
 * 频道列表
 */
public class ChannelListPresenter extends BasePresenter<ChannelContract.Callback> implements ChannelContract.View2 {

    private ApiService model;

    public ChannelListPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadChannels() {
        addDisposable(
                model.getChannelList()
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((MyHttpResponse<List<Channel>>) o);
                            }

                            @SuppressWarnings("unchecked")
                            private void handleResponse(MyHttpResponse<List<Channel>> response) {
                                // The view field is read when the response arrives, not when the
                                // request starts, so if it has become null by then the result is
                                // dropped without any callback.
                                if (ChannelListPresenter.this.view != null)
                                    ChannelListPresenter.this.view.onChannelsLoaded(response.getCode(), response.getMessage(), response.getList());
                            }
                        })
        );
    }

}
