/*
 * Forwards each click on the view it is attached to straight to PinDaoActivity.onSearchClick,
 * passing the clicked view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search button's click to PinDaoActivity.onSearchClick.
 */
class SearchClickListener implements View.OnClickListener {
    /**
     * The receiving activity, set once at construction.
     */
    private final PinDaoActivity target;

    SearchClickListener(ViewBinder<?> binder, PinDaoActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onSearchClick(view);
    }
}
