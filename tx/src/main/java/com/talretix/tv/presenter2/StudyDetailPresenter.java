/*
 * Loads one study guide detail by yueDuDanId through ApiService and passes the parsed response's
 * code, message and whole object to the view's onStudyGuideDetail. The request runs under
 * RxSchedulers.applySchedulers with a ProgressSubscriber bound to the view. It is registered
 * through addDisposable.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.resource.callback.StudyGuideDetailContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

public class StudyDetailPresenter extends BasePresenter<StudyGuideDetailContract.Callback> implements StudyGuideDetailContract.View2 {

    private ApiService repository;

    public StudyDetailPresenter(ApiService repository) {
        this.repository = repository;
    }

    @Override
    public void loadDetail(@NonNull String yueDuDanId) {
        addDisposable(repository.getStudyGuideDetail(yueDuDanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {
                    @Override
                    public void onNext(Object s) {
                        handleResponse((String) s);
                    }

                    public void handleResponse(String json) {
                        // When no view is attached, the response is dropped without being parsed.
                        if (view != null) {
                            MyResDetailXuexidanResponse response = JSON.parseObject(json, MyResDetailXuexidanResponse.class);

                            // Every code, not only success, reaches the view, which decides what
                            // to show.
                            view.onStudyGuideDetail(response.getCode(), response.getMessage(), response);

                        }
                    }
                })
        );
    }
}
