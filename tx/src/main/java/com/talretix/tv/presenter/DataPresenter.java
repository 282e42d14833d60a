/*
 * Presenter that fetches settings data through ApiService. When the server reports success it
 * stores the raw body, and it hands code, message and body to the attached view through
 * onSettingResult.
 */
package com.talretix.tv.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.common.SettingContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.BaseDataResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 请求数据的接口
 */

public class DataPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    private ApiService dataModel;

    public DataPresenter(ApiService dataModel) {
        this.dataModel = dataModel;
    }

    public void loadData() {
        Disposable disposable = dataModel.getData()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                            handleResponse((String) o);
                    }

                    public void handleResponse(String body) {
                        // The view may have been detached while the request was in flight; in that
                        // case nothing is parsed or delivered.
                        if (DataPresenter.this.view != null) {
                            Log.i("DataPresenter",body);
                            BaseDataResponse settingResponse = JSON.parseObject(body,BaseDataResponse.class);
                            // Only code 1 saves the body, but the view is notified for every code:
                            // a response with code 1 is saved and reported, while one with code 0
                            // is only reported.
                            if(settingResponse.getCode()==1){
                                DataPresenter.this.dataModel.saveData(body);
                            }
                            DataPresenter.this.view.onSettingResult(settingResponse.getCode(), settingResponse.getMessage(),body);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
