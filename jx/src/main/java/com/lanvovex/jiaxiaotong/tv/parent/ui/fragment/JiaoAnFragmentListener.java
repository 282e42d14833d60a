package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a document (lesson plan or courseware) content fragment.
 */
public interface JiaoAnFragmentListener {
}
