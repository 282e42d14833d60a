package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the live search's fragments (LivingSearchActivlty); its result list is a LivingFragment.
 */
public interface SearchListener extends LivingListener {
}
