package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

/**
 * Hears where the three regions of a choice question (stem, options, answer) lie: left, top,
 * right, bottom.
 */
public interface ChoiceSizeListener {

    void onFirstRegion(int left, int top, int right, int bottom);

    void onSecondRegion(int left, int top, int right, int bottom);

    void onThirdRegion(int left, int top, int right, int bottom);
}
