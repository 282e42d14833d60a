/*
 * Forwards a click on the bound view to the target's onItemClick. The ButterKnife debouncing base
 * calls doClick only for the clicks it lets through.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that PinDaoAdapter$ContentView$$ViewBinder bound to ContentView.onItemClick.
 */
class PinDaoItemClickListener extends DebouncingOnClickListener {
    private final PinDaoAdapter.ContentView target;

    /**
     * The binder argument is not kept; only the target is stored.
     */
    PinDaoItemClickListener(PinDaoAdapter$ContentView$$ViewBinder<?> binder, PinDaoAdapter.ContentView target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onItemClick(v);
    }
}
