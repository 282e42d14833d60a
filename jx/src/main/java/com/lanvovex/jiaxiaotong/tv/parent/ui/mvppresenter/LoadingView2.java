package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * A screen that hears of its requests' loading and failures.
 */
public interface LoadingView2 {

    void onRequestError(Throwable error);

    void onRequestFailed(Throwable error, String response);

    void onRequestFailedWithCode(Throwable error, String response, ErrorCallback errorCallback);

    void setLoading(boolean loading);

    void onLoadFinished();
}
