package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WeiChaKanZiYuanShuResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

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
        view.onProgressChanged(true);
        TalretixApplication.getInstance().getDataManager()
                .getUnwatchedCounts(userId, ziYuan, xueDuan, nianJi, keMu, banBen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject res) {
                        view.onProgressChanged(false);
                        WeiChaKanZiYuanShuResult result = res.toJavaObject(WeiChaKanZiYuanShuResult.class);
                        if (result.isSucceed()) view.onUnwatchedCounts(result);
                        else view.onErrorMessage(null, result.getMessage());
                        view.onFinished();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onProgressChanged(false);
                        view.onFailure(e);
                    }
                });
    }
}
