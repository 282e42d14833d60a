package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of a resource's index (MyResourceIndexFragment).
 */
public interface PinDaoResourcesSearchClickListener {
}
