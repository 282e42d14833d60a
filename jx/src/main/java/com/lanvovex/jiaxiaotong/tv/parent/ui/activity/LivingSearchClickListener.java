/*
 * Click listener that passes each click on its view straight to LivingActivity.onSearchClick.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * Hands LivingActivity's click to onSearchClick.
 */
class LivingSearchClickListener implements View.OnClickListener {
    private final LivingActivity target;

    /**
     * The binder is accepted but not stored.
     */
    LivingSearchClickListener(LivingActivity$$ViewBinder<?> binder, LivingActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onSearchClick(view);
    }
}
