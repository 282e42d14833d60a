/*
 * Undoes one holder's binding by nulling its seven view fields and detaching the click and focus
 * listeners from the bound view. The target then becomes null, so a second unbind throws.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what MyResourceAdapter$ViewHolder$$ViewBinder bound: clears the fields and the listeners.
 */
class MyResourceUnbinder<T extends MyResourceAdapter.ViewHolder> implements Unbinder {
    /**
     * Cleared at the end of unbind and checked at its start.
     */
    private T target;
    /**
     * The binder must set this before unbind, because unbind dereferences it without a check.
     */
    View sourceView;

    MyResourceUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // Refuses a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top = null;
        target.huoqu = null;
        target.jiage = null;
        target.content = null;
        target.image = null;
        target.item_view = null;
        target.cover = null;
        // Detaching both listeners drops the forwarders' references to the holder.
        sourceView.setOnClickListener(null);
        sourceView.setOnFocusChangeListener(null);
        sourceView = null;
        target = null;
    }
}
