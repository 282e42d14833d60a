package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;

import java.util.List;

/**
 * A screen of the search history kept by ActivityPresenter: the history list (showHistory, which
 * the result list hears as onHistoryLoaded), and the failures of loading or saving it.
 */
public interface SearchHistoryView {

    void onLoadError(Throwable e);

    default void showHistory(List<SearchHistoryEntity> history) {
        onHistoryLoaded(history);
    }

    default void onHistoryLoaded(List<SearchHistoryEntity> history) {
    }

    default void showLoading(boolean show) {
    }

    default void onFinished() {
    }

    default void onSaveError(Throwable e) {
        onHistoryError(e);
    }

    default void onHistoryError(Throwable e) {
    }

    default void onErrorMessage(Throwable e, String message) {
        onHistoryMessage(message);
    }

    default void onHistoryMessage(String message) {
    }

    default void onErrorWithCallback(Throwable e, String message, ErrorCallback callback) {
    }
}
