package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;

/**
 * What DetailPresenter tells a comment list: a page of comments, and the request's state.
 */
public interface PinLunView {

    void onPinLunResult(PingLunResult result);

    void showLoading(boolean show);

    void onErrorMessage(Throwable e, String message);

    void onError(Throwable e);

    void onErrorWithCallback(Throwable e, String message, ErrorCallback callback);

    void onLoadError(Throwable e);

    void onFinished();
}
