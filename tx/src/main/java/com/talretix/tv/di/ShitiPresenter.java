/*
 * Requests one question detail by questionId from ApiService and converts the String body into a
 * MyResDetailShitiResponse with fastjson before handing it to the view. The request's disposable
 * is added to the presenter's collection with addDisposable. Parsing only happens while a view is
 * attached.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.ShitiDetailContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailShitiResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

public class ShitiPresenter extends BasePresenter<ShitiDetailContract.View>
        implements ShitiDetailContract.Presenter {

    private ApiService apiService;

    public ShitiPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadQuestionDetail(@NonNull String userId, @NonNull String questionId) {
        addDisposable(apiService.loadQuestionDetail(userId, questionId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        // When view is null, the body is neither parsed nor delivered.
                        if (view == null) return;
                        MyResDetailShitiResponse r = JSON.parseObject(response,
                                MyResDetailShitiResponse.class);
                        // Status code and message travel with the parsed bean so the view can
                        // react to error codes directly.
                        view.onShitiDetail(r.getCode(), r.getMessage(), r);
                    }
                }));
    }
}
