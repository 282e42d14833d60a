package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The viewing history's host: whether D-pad up may reach its clear button (focus in the list's
 * first row), and that the button becomes "back" once there is nothing to clear.
 */
public interface HistoryListener {

    void setCanFocusClear(boolean can);

    void setClearAsBack();
}
