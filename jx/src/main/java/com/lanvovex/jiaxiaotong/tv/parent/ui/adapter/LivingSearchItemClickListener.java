/*
 * Forwards item clicks to the holder's onItemClick. ButterKnife's DebouncingOnClickListener drops
 * repeat clicks that arrive before the main thread re-enables clicking.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that LivingSearchHistoryAdapter$ViewHolder$$ViewBinder bound to ViewHolder.onItemClick.
 */
class LivingSearchItemClickListener extends DebouncingOnClickListener {
    /**
     * The holder that receives the clicks.
     */
    private final LivingSearchHistoryAdapter.ViewHolder target;

    LivingSearchItemClickListener(LivingSearchHistoryAdapter$ViewHolder$$ViewBinder<?> binder, LivingSearchHistoryAdapter.ViewHolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks that the debounce lets through.
        target.onItemClick(v);
    }
}
