package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * Hears the answer of one presenter request, on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(T result);

    void onError(Throwable error);
}
