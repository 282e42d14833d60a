package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a video resource's content.
 */
public interface OnShiPinContentListener {
}
