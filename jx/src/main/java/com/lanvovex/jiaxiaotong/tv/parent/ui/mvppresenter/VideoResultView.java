package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.FujianShiPinResult;

/**
 * What VideoPresenter tells its view: the request's progress and failures, and the loaded video.
 */
public interface VideoResultView {
    void onErrorMessage(Throwable throwable, String message);

    void onError(Throwable throwable);

    void onErrorWithView(Throwable throwable, String message, ErrorCallback callback);

    void onLoading(boolean show);

    void onFailure(Throwable t);

    void onComplete();

    void onVideoInfoLoaded(FujianShiPinResult result);
}
