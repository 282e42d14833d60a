/*
 * Forwards the search button's click, with the clicked view, to PinDaoActivity1_8.onSearchClick;
 * the binder argument is accepted but not kept.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search button's click to PinDaoActivity1_8.onSearchClick.
 */
class PinDaoSearchClickListener implements View.OnClickListener {
    private final PinDaoActivity1_8 target;

    PinDaoSearchClickListener(ViewBinder<?> binder, PinDaoActivity1_8 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onSearchClick(view);
    }
}
