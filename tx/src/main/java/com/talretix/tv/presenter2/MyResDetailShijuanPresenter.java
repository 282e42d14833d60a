/*
 * Fetches a resource's detail as a string and builds a MyResDetailShijuanResponse from it with
 * org.json and the response's own parseObject. It then reports code, message and object to
 * onExamPaperDetail. Unlike the fastjson-based detail presenters, the parsing runs inside a try
 * block. The request's Disposable is registered through addDisposable.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.resource.callback.ExamPaperDetailContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import org.json.JSONObject;

/**
 * 试卷详情页面
 */
public class MyResDetailShijuanPresenter extends BasePresenter<ExamPaperDetailContract.Callback>
        implements ExamPaperDetailContract.View2 {

    private ApiService model;

    public MyResDetailShijuanPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadShijuanDetail(@NonNull String resourceId) {
        addDisposable(
                model.getShijuanDetail(resourceId)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((String) o);
                            }

                            private void handleResponse(String response) {
                                if (MyResDetailShijuanPresenter.this.view != null) {
                                    try {
                                        MyResDetailShijuanResponse shijuanResponse = new MyResDetailShijuanResponse();
                                        // new JSONObject throws JSONException when the string is
                                        // not a JSON object, and that exception lands in the catch
                                        // below.
                                        JSONObject jsonObject = new JSONObject(response);
                                        shijuanResponse.parseObject(jsonObject);
                                        MyResDetailShijuanPresenter.this.view.onExamPaperDetail(shijuanResponse.getCode(), shijuanResponse.getMessage(), shijuanResponse);
                                    } catch (Exception e) {
                                        // Any exception in the block, including one from
                                        // parseObject or from the view callback, is only printed.
                                        // onNext then returns normally, so the view gets no call
                                        // and no error travels downstream.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
    }

}
