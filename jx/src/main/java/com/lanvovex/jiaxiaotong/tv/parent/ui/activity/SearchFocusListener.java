/*
 * Forwards each focus gain and loss of the view it is attached to, unchanged, to
 * PinDaoActivity.onSearchFocusChange.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search button's focus changes to PinDaoActivity.onSearchFocusChange.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    /**
     * The receiving activity, set once at construction.
     */
    private final PinDaoActivity target;

    SearchFocusListener(ViewBinder<?> binder, PinDaoActivity target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both directions are forwarded, so the activity decides what gaining and losing focus
        // each do.
        target.onSearchFocusChange(view, hasFocus);
    }
}
