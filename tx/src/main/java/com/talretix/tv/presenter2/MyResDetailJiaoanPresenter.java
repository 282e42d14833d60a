/*
 * Fetches a resource's detail by id as a raw string. It converts the string with fastjson into
 * MyResDetailJiaoanResponse and passes code, message and the parsed object to onLessonPlanDetail.
 * Each loadJiaoanDetail call starts a separate request, and its Disposable is registered through
 * addDisposable.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.resource.callback.LessonPlanDetailContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

/**
 * 教案详情页面
 */
public class MyResDetailJiaoanPresenter extends BasePresenter<LessonPlanDetailContract.Callback>
        implements LessonPlanDetailContract.View2 {

    private ApiService model;

    public MyResDetailJiaoanPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadJiaoanDetail(@NonNull String resourceId) {
        addDisposable(
                model.getJiaoanDetail(resourceId)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                // The cast expects getJiaoanDetail to emit the body as a String;
                                // the typed object is built only in handleResponse.
                                handleResponse((String) o);
                            }

                            private void handleResponse(String response) {
                                // Parsing waits for a non-null view. Without one, the body is
                                // discarded unparsed.
                                if (MyResDetailJiaoanPresenter.this.view != null) {
                                    MyResDetailJiaoanResponse jiaoanResponse = JSON.parseObject(response, MyResDetailJiaoanResponse.class);
                                    MyResDetailJiaoanPresenter.this.view.onLessonPlanDetail(jiaoanResponse.getCode(), jiaoanResponse.getMessage(), jiaoanResponse);
                                }
                            }
                        })
        );
    }

}
