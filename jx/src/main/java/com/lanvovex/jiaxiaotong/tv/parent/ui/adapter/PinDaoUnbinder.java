/*
 * Clears four view fields of a content view and removes the click and focus listeners from
 * sourceView. It then drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoAdapter$ContentView$$ViewBinder bound: clears the fields and the listeners.
 */
class PinDaoUnbinder<T extends PinDaoAdapter.ContentView> implements Unbinder {
    private T target;
    /**
     * The constructor leaves this null, so it must be assigned before unbind, which dereferences
     * it.
     */
    View sourceView;

    PinDaoUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textView = null;
        target.image = null;
        target.item_view = null;
        target.cover = null;
        sourceView.setOnClickListener(null);
        sourceView.setOnFocusChangeListener(null);
        sourceView = null;
        target = null;
    }
}
