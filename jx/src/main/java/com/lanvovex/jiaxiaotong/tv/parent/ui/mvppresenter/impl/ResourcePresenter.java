/*
 * Fetches counts of resources not yet looked at, filtered by ziYuan, xueDuan, nianJi, keMu and
 * banBen. The view gets them between a progress-on and a progress-off call.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WeiChaKanZiYuanShuResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

/**
 * Loads how many of the user's resources of each type are not looked at yet, under the screen's
 * filters.
 */
public class ResourcePresenter {

    private final ResourceView view;

    public ResourcePresenter(ResourceView view) {
        this.view = view;
    }

    /** The 1s are the counts asked for (lesson plans, videos, papers, study sheets, courseware). */
    public void load(String userId, int jiaoAn, int shiPin, int shiJuan, int xueXiDan, int keJian,
                     Integer ziYuan, Integer xueDuan, Integer nianJi, Integer keMu, String banBen) {
        // Both callbacks switch progress off first. onFinished follows a received answer, whether
        // it succeeded or was refused, but not a request error, which goes to onFailure alone.
        view.onProgressChanged(true);
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .getUnwatchedCounts(userId, ziYuan, xueDuan, nianJi, keMu, banBen),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        view.onProgressChanged(false);
                        WeiChaKanZiYuanShuResult result = res.toJavaObject(WeiChaKanZiYuanShuResult.class);
                        // A refused answer reaches onErrorMessage with no throwable and the
                        // server's message.
                        if (result.isSucceed()) view.onUnwatchedCounts(result);
                        else view.onErrorMessage(null, result.getMessage());
                        view.onFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onProgressChanged(false);
                        view.onFailure(e);
                    }
                });
    }
}
