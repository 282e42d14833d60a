package com.lanvovex.jiaxiaotong.tv.parent.util;

/**
 * A screen that shows a SharePanel for its item at position, ratio wide (a fraction of the screen).
 */
public interface ShareCallback {
    void showSharePanel(int position, float ratio);
}
