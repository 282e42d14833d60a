package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** A screen that holds a live room and closes with it. */
public interface LiveExitable {
}
