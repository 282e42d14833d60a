package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a lesson plan's content.
 */
public interface OnJiaoAnContentListener extends JiaoAnFragmentListener {
}
