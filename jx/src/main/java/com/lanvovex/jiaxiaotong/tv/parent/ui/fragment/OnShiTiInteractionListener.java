package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a question's content.
 */
public interface OnShiTiInteractionListener {
}
