/*
 * Clears the view field bound on a LeiMuHolder. unbind works once: it drops its target, and any
 * later call throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import butterknife.Unbinder;

/**
 * Undoes what LeiMuHolder$$ViewBinder bound: clears the fields.
 */
class LeiMuHolderUnbinder<T extends LeiMuHolder> implements Unbinder {
    private T target;

    LeiMuHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_leimu = null;
        target = null;
    }
}
