package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a video's content (it plays the video).
 */
public interface OnResourcePlayListener {
}
