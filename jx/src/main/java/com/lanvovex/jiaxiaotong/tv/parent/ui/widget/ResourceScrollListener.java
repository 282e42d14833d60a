package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

/**
 * Told by a ScrollWebView how its content scrolls.
 */
public interface ResourceScrollListener {

    void onScrolled(int x1, int y1, int x2, int y2);

    void onScrolledToTop(int x1, int y1, int x2, int y2);

    void onScrolledToBottom(int x1, int y1, int x2, int y2);
}
