/*
 * Focus listener that passes every focus gain or loss of its view, with the flag, to
 * LivingActivity.onSearchFocus.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * Hands LivingActivity's focus change to onSearchFocus.
 */
class LivingSearchFocusListener implements View.OnFocusChangeListener {
    private final LivingActivity target;

    /**
     * Only the target is kept; the binder argument is unused.
     */
    LivingSearchFocusListener(LivingActivity$$ViewBinder<?> binder, LivingActivity target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        target.onSearchFocus(view, hasFocus);
    }
}
