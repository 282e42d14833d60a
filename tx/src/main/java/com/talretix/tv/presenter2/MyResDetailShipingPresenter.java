/*
 * Fetches a resource's detail by id as a raw string. It parses the string with fastjson into
 * MyResDetailShipingResponse and forwards code, message and the parsed object to onVideoDetail.
 * Every loadShipingDetail call issues its own request, and its Disposable is registered through
 * addDisposable.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.resource.callback.VideoDetailContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

/**
 * 视频详情页面
 */
public class MyResDetailShipingPresenter extends BasePresenter<VideoDetailContract.Callback>
        implements VideoDetailContract.View2 {

    private ApiService model;

    public MyResDetailShipingPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadShipingDetail(@NonNull String resourceId) {
        addDisposable(
                model.getShipingDetail(resourceId)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                // The cast expects getShipingDetail to emit the body as a String;
                                // turning it into the typed response is left to handleResponse.
                                handleResponse((String) o);
                            }

                            private void handleResponse(String response) {
                                // The body is parsed only when a view is present. With a null view
                                // it is dropped without parsing.
                                if (MyResDetailShipingPresenter.this.view != null) {
                                    MyResDetailShipingResponse shipingResponse = JSON.parseObject(response, MyResDetailShipingResponse.class);
                                    MyResDetailShipingPresenter.this.view.onVideoDetail(shipingResponse.getCode(), shipingResponse.getMessage(), shipingResponse);
                                }
                            }
                        })
        );
    }

}
