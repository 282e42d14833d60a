/*
 * Forwards the search button's click, with the clicked view, to
 * PinDaoResourcesLeanbackActivity.onSearchClick; the constructor takes a binder but stores only
 * the target.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search button's click to PinDaoResourcesLeanbackActivity.onSearchClick.
 */
class ResourcesSearchClickListener implements View.OnClickListener {
    private final PinDaoResourcesLeanbackActivity target;

    ResourcesSearchClickListener(ViewBinder<?> binder, PinDaoResourcesLeanbackActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onSearchClick(view);
    }
}
