package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the live search's fragments (LivingSearchActivlty).
 */
public interface SearchListener {
}
