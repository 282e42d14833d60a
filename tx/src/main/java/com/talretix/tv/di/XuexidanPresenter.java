/*
 * Fetches a single detail record for studySheetId over ApiService and forwards it to the attached
 * view. The raw response String is decoded by fastjson into MyResDetailXuexidanResponse only when
 * a view exists to receive it. The request is tracked through addDisposable like the other detail
 * presenters in this package.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.XuexidanDetailContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

public class XuexidanPresenter extends BasePresenter<XuexidanDetailContract.View>
        implements XuexidanDetailContract.Presenter {

    private ApiService apiService;

    public XuexidanPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadStudySheetDetail(@NonNull String userId,
                                      @NonNull String studySheetId) {
        addDisposable(apiService.loadStudySheetDetail(userId, studySheetId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        // Skips parsing and delivery entirely if no view is set when the response
                        // comes back.
                        if (view == null) return;
                        MyResDetailXuexidanResponse r = JSON.parseObject(response,
                                MyResDetailXuexidanResponse.class);
                        // Code, message and the bean are sent together; the view is responsible
                        // for interpreting the code.
                        view.onXuexidanDetail(r.getCode(), r.getMessage(), r);
                    }
                }));
    }
}
