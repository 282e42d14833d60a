/*
 * Receives the outcome of a market-resource search: a paged ResourceResult or a plain entity list,
 * the loading and refreshable state, toast text, and failures, one of which carries an
 * ErrorCallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;

import java.util.List;

/**
 * Shows the market resources a ResourceSearchPresenter found, a page at a time.
 */
public interface ResourceSearchView {

    void onResourceResult(ResourceResult result);

    void onLoadErrorMessage(Throwable e, String message);

    void onLoadError(Throwable e);

    void showLoading();

    void showToast(String message);

    void onRetryableError(Throwable e, String message, ErrorCallback callback);

    void onRefreshableChanged(boolean isRefreshable);

    void onResourceListLoaded(List<ResourceResult.ResourceEntity> resources);

    void onResourceListError(Throwable e);
}
