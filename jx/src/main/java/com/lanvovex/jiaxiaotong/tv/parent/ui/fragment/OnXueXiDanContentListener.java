package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a study sheet's content.
 */
public interface OnXueXiDanContentListener {
}
