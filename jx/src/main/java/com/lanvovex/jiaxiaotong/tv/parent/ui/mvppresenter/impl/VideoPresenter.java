/*
 * Fetches the video info of an attachment folder through the application's data manager and
 * reports to a VideoResultView. The loading state is turned on before the request and turned off
 * on either outcome.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FujianShiPinResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.VideoResultView;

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
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getAttachmentVideo(folderId),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        view.onLoading(false);
                        // The JSON reply becomes a FujianShiPinResult before it reaches the view;
                        // onComplete follows only on success.
                        view.onVideoInfoLoaded(res.toJavaObject(FujianShiPinResult.class));
                        view.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoading(false);
                        view.onFailure(e);
                    }
                });
    }
}
