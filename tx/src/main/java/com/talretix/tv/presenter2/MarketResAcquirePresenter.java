/*
 * Asks the API to acquire a market resource for an account. It parses the string body with
 * fastjson into MarketResAcquireResponse and reports code, message and object to
 * onMarketResAcquired. Unlike the list presenters, it returns the Disposable instead of passing it
 * to addDisposable, so the caller has to dispose it.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MarketResAcquireResponse;
import com.talretix.tv.resource.callback.MarketResContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 获取市场资源
 */
public class MarketResAcquirePresenter extends BasePresenter<MarketResContract.Callback> implements MarketResContract.View2 {

    private ApiService model;

    public MarketResAcquirePresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public Disposable acquireMarketResource(@NonNull String resourceId, @NonNull String accountId) {
        return model.acquireMarketResource(resourceId, accountId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects acquireMarketResource to emit the raw body as a String;
                        // the typed response is built only below.
                        handleResponse((String) o);
                    }

                    private void handleResponse(String response) {
                        // Parsing happens only when a view is present. With a null view the body
                        // is neither parsed nor reported.
                        if (MarketResAcquirePresenter.this.view != null) {
                            MarketResAcquireResponse resAcquireResponse = JSON.parseObject(response, MarketResAcquireResponse.class);
                            MarketResAcquirePresenter.this.view.onMarketResAcquired(resAcquireResponse.getCode(), resAcquireResponse.getMessage(), resAcquireResponse);
                        }
                    }
                });
    }

}
