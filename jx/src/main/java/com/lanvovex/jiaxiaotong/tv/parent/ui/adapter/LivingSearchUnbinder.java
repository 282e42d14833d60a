/*
 * Clears the holder's view field and the listeners on the bound view. A second unbind is refused.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what LivingSearchHistoryAdapter$ViewHolder$$ViewBinder bound: clears the fields and the listeners.
 */
class LivingSearchUnbinder<T extends LivingSearchHistoryAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeat is detected.
     */
    private T target;
    /**
     * Must be set by the binder before unbind, because unbind uses it without a null check.
     */
    View sourceView;

    LivingSearchUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second call throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.content = null;
        sourceView.setOnClickListener(null);
        sourceView.setOnFocusChangeListener(null);
        sourceView = null;
        target = null;
    }
}
