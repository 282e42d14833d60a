package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * A channel screen with a search button above its list: whether the button takes the focus when
 * the remote goes up.
 */
public interface PinDaoLeiMuListener {
    void setSearchFocused(boolean focused);
}
