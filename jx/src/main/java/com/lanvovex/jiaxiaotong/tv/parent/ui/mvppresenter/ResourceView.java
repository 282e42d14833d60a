package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WeiChaKanZiYuanShuResult;

/**
 * What ResourcePresenter tells the "my resources" screen: the unlooked-at counts per type, and the
 * request's progress and failures.
 */
public interface ResourceView {

    void onUnwatchedCounts(WeiChaKanZiYuanShuResult data);

    void onProgressChanged(boolean visible);

    void onError(Throwable e);

    void onRefreshState(boolean isRefresh);

    void onErrorMessage(Throwable e, String message);

    void onErrorWithInfo(Throwable e, String message, ErrorCallback callback);

    void onFinished();

    void onFailure(Throwable t);
}
