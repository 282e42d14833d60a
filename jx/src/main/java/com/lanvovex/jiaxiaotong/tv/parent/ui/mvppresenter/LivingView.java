package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;

/**
 * A live-lesson list: hears each page of lessons, the loading state and the failures.
 */
public interface LivingView {
    void onLivingResult(LivingResult result);

    void setLoading2(boolean loading);

    void onLoadError(Throwable throwable);

    void onEmpty();

    void onErrorMessage(Throwable throwable, String message);

    void onErrorDetail(Throwable throwable, String code, ErrorCallback callback);

    void onError(Throwable throwable);
}
