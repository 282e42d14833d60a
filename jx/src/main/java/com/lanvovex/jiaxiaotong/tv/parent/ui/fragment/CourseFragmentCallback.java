package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the day's lesson lists (CourseViewpagerFragment).
 */
public interface CourseFragmentCallback {
}
