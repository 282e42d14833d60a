/*
 * Nulls the channel pager screen's bound view pager, fragment container and indicator, then its
 * own target reference; a second unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoViewPagerActivity$$ViewBinder bound.
 */
class PinDaoViewPagerActivityBinding<T extends PinDaoViewPagerActivity> implements Unbinder {
    private T target;

    PinDaoViewPagerActivityBinding(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewpager = null;
        target.fragment_container = null;
        target.indicator = null;
        target = null;
    }
}
