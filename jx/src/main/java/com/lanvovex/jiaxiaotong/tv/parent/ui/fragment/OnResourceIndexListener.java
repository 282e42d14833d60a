package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the index panel beside a resource's content.
 */
public interface OnResourceIndexListener extends PinDaoResourcesSearchClickListener {
}
