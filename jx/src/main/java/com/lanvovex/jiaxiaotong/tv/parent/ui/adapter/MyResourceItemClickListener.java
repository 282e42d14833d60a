/*
 * Forwards debounced clicks to the holder's OnItemClick, so rapid repeat presses reach it once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that MyResourceAdapter$ViewHolder$$ViewBinder bound to ViewHolder.OnItemClick.
 */
class MyResourceItemClickListener extends DebouncingOnClickListener {
    /**
     * The holder that receives the clicks.
     */
    private final MyResourceAdapter.ViewHolder target;

    MyResourceItemClickListener(MyResourceAdapter$ViewHolder$$ViewBinder<?> binder, MyResourceAdapter.ViewHolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks the debounce lets through.
        target.OnItemClick(v);
    }
}
