/*
 * Focus listener that forwards every focus gain or loss of its view, with the flag, to
 * LivingActivity.onGoingLivingFocus.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * Hands LivingActivity's focus change to onGoingLivingFocus.
 */
class LivingGoingFocusListener implements View.OnFocusChangeListener {
    private final LivingActivity target;

    /**
     * The binder argument is not kept; only the target activity is stored.
     */
    LivingGoingFocusListener(LivingActivity$$ViewBinder<?> binder, LivingActivity target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        target.onGoingLivingFocus(view, hasFocus);
    }
}
