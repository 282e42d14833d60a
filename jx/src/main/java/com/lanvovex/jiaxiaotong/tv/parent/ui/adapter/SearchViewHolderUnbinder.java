/*
 * Clears four view fields of a search holder and removes the click and focus listeners from
 * boundView. It then drops the target, so a repeated unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what SearchAdapter$ViewHolder$$ViewBinder bound: clears the fields and the listeners.
 */
class SearchViewHolderUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    private T target;
    /**
     * The constructor leaves this null, so it has to be set before unbind runs or the listener
     * calls fail.
     */
    View boundView;

    SearchViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textView = null;
        target.image = null;
        target.item_view = null;
        target.cover = null;
        boundView.setOnClickListener(null);
        boundView.setOnFocusChangeListener(null);
        boundView = null;
        target = null;
    }
}
