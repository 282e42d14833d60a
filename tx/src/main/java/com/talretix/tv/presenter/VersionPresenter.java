/*
 * Presenter that sends a version check through ApiService with the app id, model name and version
 * code. It passes the parsed VersionResponse to the view's onVersionLoaded.
 */
package com.talretix.tv.presenter;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.common.VersionContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.VersionResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 请求数据的接口
 */

public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {
    private ApiService dataModel;

    public VersionPresenter(ApiService dataModel) {
        this.dataModel = dataModel;
    }

    public void checkVersion(String appId, String modelName, int versionCode) {
        Disposable disposable = dataModel.checkVersion(appId, modelName,versionCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                            // The body arrives as a raw JSON string and is parsed with fastjson
                            // into a VersionResponse.
                            handleResponse((String) o);
                    }

                    public void handleResponse(String body) {
                        if (VersionPresenter.this.view != null) {
                            VersionResponse settingResponse = JSON.parseObject(body,VersionResponse.class);
                            // Unlike the hot keyword presenter, this one delivers every response
                            // code, passing the view the code and message plus the whole parsed
                            // response.
                            VersionPresenter.this.view.onVersionLoaded(settingResponse.getCode(), settingResponse.getMessage(),settingResponse);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
