/*
 * Presenter that requests the hot keyword list through ApiService. On a success code it passes
 * code, message and the keyword list to the attached view's onHotKeywords.
 */
package com.talretix.tv.presenter;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.common.HotKeywordContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.HotKeyword;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 请求数据的接口
 */

public class HotKeywordPresenter extends BasePresenter<HotKeywordContract.View> implements HotKeywordContract.Presenter {
    private ApiService dataModel;

    public HotKeywordPresenter(ApiService dataModel) {
        this.dataModel = dataModel;
    }

    public void loadHotKeywords() {
        Disposable disposable = dataModel.getHotKeywords()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                            // The emitted item is cast to a response that wraps a list of
                            // HotKeyword; any other type throws ClassCastException here.
                            handleResponse((MyHttpResponse<List<HotKeyword>>) o);
                    }

                    public void handleResponse(MyHttpResponse<List<HotKeyword>> body) {
                        if (HotKeywordPresenter.this.view != null) {
                            // Only code 1 reaches the view; a response with code 0, for example,
                            // produces no onHotKeywords call.
                            if(body.getCode()==1){
                                HotKeywordPresenter.this.view.onHotKeywords(body.getCode(), body.getMessage(),body.getList());
                            }

                        }
                    }
                });
        addDisposable(disposable);
    }
}
