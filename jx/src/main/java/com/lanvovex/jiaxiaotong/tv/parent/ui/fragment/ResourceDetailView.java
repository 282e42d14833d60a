/*
 * Callbacks a market resource's detail screen implements: one carries the fetched
 * ShiChangZiYuanXiangQingResult, and the others report loading, completion and failures.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.ShiChangZiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;

/**
 * What DetailPresenter tells the market resource's screen: its details, and the request's state.
 */
public interface ResourceDetailView {

    void onDetailResult(ShiChangZiYuanXiangQingResult result);

    void showLoading(boolean isLoading);

    void logError(Throwable throwable);

    void showError(Throwable throwable);

    void showError2(Throwable throwable);

    void onComplete();

    void onError(Throwable e);

    void onErrorMessage(Throwable e, String message);

    /**
     * Carries the failed request's message together with an ErrorCallback the view may act on.
     */
    void onErrorCallback(Throwable e, String message, ErrorCallback callback);

    void onFailure(Throwable t);
}
