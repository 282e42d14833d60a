package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a courseware's content.
 */
public interface OnKeJianContentListener extends JiaoAnFragmentListener {
}
