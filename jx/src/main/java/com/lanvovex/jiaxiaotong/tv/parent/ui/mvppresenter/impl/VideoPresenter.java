package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FujianShiPinResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.VideoResultView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the video of a study-sheet attachment for its view.
 */
public class VideoPresenter {

    private final VideoResultView view;

    public VideoPresenter(VideoResultView view) {
        this.view = view;
    }

    public void loadVideo(String folderId) {
        view.onLoading(true);
        TalretixApplication.getInstance().getDataManager().getAttachmentVideo(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject res) {
                        view.onLoading(false);
                        view.onVideoInfoLoaded(res.toJavaObject(FujianShiPinResult.class));
                        view.onComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onLoading(false);
                        view.onFailure(e);
                    }
                });
    }
}
