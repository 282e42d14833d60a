/*
 * Sets the seven view fields of a comment holder to null and then drops the target, so the holder
 * no longer keeps its views and a second unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import butterknife.Unbinder;

/**
 * Undoes what ResourcePinLunAdapter$BaseViewHolder$$ViewBinder bound: clears the fields.
 */
class ResourcePinLunViewHolderUnbinder<T extends ResourcePinLunAdapter.BaseViewHolder> implements Unbinder {
    private T target;

    ResourcePinLunViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLayout = null;
        target.avatar = null;
        target.name = null;
        target.time = null;
        target.content = null;
        target.scoreTextView = null;
        target.ratingbar = null;
        target = null;
    }
}
