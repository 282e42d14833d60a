/*
 * Focus listener that passes every focus gain or loss of its view, with the flag, to
 * LivingActivity.onLivingFocus.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * Hands LivingActivity's focus change to onLivingFocus.
 */
class LivingTabFocusListener implements View.OnFocusChangeListener {
    private final LivingActivity target;

    /**
     * The binder parameter is dropped; the listener holds only the activity.
     */
    LivingTabFocusListener(LivingActivity$$ViewBinder<?> binder, LivingActivity target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        target.onLivingFocus(view, hasFocus);
    }
}
