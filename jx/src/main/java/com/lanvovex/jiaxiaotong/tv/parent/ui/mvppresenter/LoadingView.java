package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * A screen that shows a presenter's loading states: loading, refreshing, loading more, empty.
 */
public interface LoadingView {

    void showLoading(boolean flag);

    void onLoadComplete();

    void onLoadFailed(Throwable t);

    void showRefreshing(boolean flag);

    void showLoadingMore(boolean flag);

    void showEmpty(boolean flag);

    void onLoadMoreFailed(Throwable t);
}
