/*
 * Clears the title, icon and item view fields bound on a PinDaoHolder. unbind works once; after
 * that the target is gone, and a further call throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoHolder$$ViewBinder bound: clears the fields.
 */
class PinDaoHolderUnbinder<T extends PinDaoHolder> implements Unbinder {
    private T target;

    PinDaoHolderUnbinder(T target) {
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
