package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;

/**
 * The channel list's screen: the list the PinDaoPresenter loaded, its errors, and whether a page of
 * channels is empty.
 */
public interface PinDaoView {

    void onPinDaoListLoaded(PinDaoResult result);

    void onError(Throwable t, String what);

    void onError(Throwable t, String what, ErrorCallback errorCallback);

    default void onPinDaoListEmpty(boolean empty) {
    }
}
