/*
 * Clears the holder's content field and removes the click and focus listeners from boundView. It
 * then drops the target, so a repeated unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what SearchHistoryAdapter$ViewHolder$$ViewBinder bound: clears the field and the listeners.
 */
class SearchHistoryViewHolderUnbinder<T extends SearchHistoryAdapter.ViewHolder> implements Unbinder {
    private T target;
    /**
     * Not set by the constructor; it must be assigned before unbind, which calls methods on it.
     */
    View boundView;

    SearchHistoryViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.content = null;
        boundView.setOnClickListener(null);
        boundView.setOnFocusChangeListener(null);
        boundView = null;
        target = null;
    }
}
