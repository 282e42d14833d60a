package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;

/**
 * What PinDaoPresenter tells a channel's category list: a page of categories, the request's
 * progress and its failures.
 */
public interface PinDaoLeiMuView {
    void onDataLoaded(PinDaoLeiMuResult result);

    void onError(Throwable e);

    void onError(Throwable e, String message);

    void onError(Throwable e, String message, ErrorCallback errorCallback);

    void setLoading(boolean isShow);

    void onError2(Throwable e);

    void onEmpty();
}
