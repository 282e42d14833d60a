/*
 * Clears the three view fields a ViewHolder received when bound, then drops its target so that a
 * second unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoListAdapter$ViewHolder$$ViewBinder bound.
 */
class PinDaoListUnbinder<T extends PinDaoListAdapter.ViewHolder> implements Unbinder {
    private T target;

    PinDaoListUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.mIcon = null;
        target.item_view = null;
        target = null;
    }
}
