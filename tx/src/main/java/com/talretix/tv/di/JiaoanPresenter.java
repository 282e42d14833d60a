/*
 * Requests the detail record for one jiaoAnId on behalf of a user through ApiService and passes
 * the parsed result to the attached view. The disposable is registered with addDisposable. The
 * body arrives as a raw String and is turned into a MyResDetailJiaoanResponse with fastjson only
 * after the view check passes.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.JiaoanDetailContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

public class JiaoanPresenter extends BasePresenter<JiaoanDetailContract.View>
        implements JiaoanDetailContract.Presenter {

    private ApiService apiService;

    public JiaoanPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadLessonPlanDetail(@NonNull String userId, @NonNull String jiaoAnId) {
        addDisposable(apiService.loadLessonPlanDetail(userId, jiaoAnId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        // If view is null when the response arrives, the response is dropped
                        // without being parsed.
                        if (view == null) return;
                        MyResDetailJiaoanResponse r = JSON.parseObject(response,
                                MyResDetailJiaoanResponse.class);
                        // Code and message are passed next to the whole bean, so the view can
                        // branch on status without digging into it.
                        view.onJiaoanDetail(r.getCode(), r.getMessage(), r);
                    }
                }));
    }
}
