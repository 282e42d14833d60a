/*
 * Forwards every focus change, with its view and flag, to the holder it was built for.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

/**
 * Passes focus changes of the view that LivingSearchHistoryAdapter$ViewHolder$$ViewBinder bound to ViewHolder.onFocusChanged.
 */
class LivingSearchFocusListener implements View.OnFocusChangeListener {
    /**
     * The holder whose onFocusChanged receives each change.
     */
    private final LivingSearchHistoryAdapter.ViewHolder target;

    LivingSearchFocusListener(LivingSearchHistoryAdapter$ViewHolder$$ViewBinder<?> binder, LivingSearchHistoryAdapter.ViewHolder target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both gaining and losing focus are forwarded unfiltered.
        target.onFocusChanged(v, hasFocus);
    }
}
