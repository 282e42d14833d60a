/*
 * Asks ApiService for new push items for a user and passes the parsed result to the view. The
 * three string arguments are forwarded unchanged. The String body is decoded into
 * NewTuiSongResponse with fastjson, and the subscription is kept through addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.TuiSongContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.NewTuiSongResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

/**
 * 推送 Presenter
 */
public class PushPresenter extends BasePresenter<TuiSongContract.View>
        implements TuiSongContract.Presenter {

    private ApiService apiService;

    public PushPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadNewPush(String userId, String shuaxinStatus, String iddd) {
        // No argument is validated here; null values reach ApiService as they are.
        addDisposable(apiService.loadNewPush(userId, shuaxinStatus, iddd)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        // If no view is present when the response arrives, the body is ignored and
                        // not parsed.
                        if (view == null) return;
                        NewTuiSongResponse r = JSON.parseObject(response,
                                NewTuiSongResponse.class);
                        // The view receives the code and message alongside the whole bean and
                        // decides what to show.
                        view.onTuiSong(r.getCode(), r.getMessage(), r);
                    }
                }));
    }
}
