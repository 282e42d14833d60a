package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of PinDaoFragmentLeankback: whether the grid is empty, whether the focus is in its
 * first row, and whether rows follow the focused one.
 */
public interface PinDaoFragmentListener {
    void updateEmptyState(boolean empty);

    void onEmptyChanged(boolean firstRow);

    void onHasMoreChanged(boolean hasMore);
}
