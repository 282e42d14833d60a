/*
 * Unbinder for IndexActivity that clears iv_image. target is nulled last, so a second unbind
 * throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;

/**
 * Undoes what IndexActivity$$ViewBinder bound.
 */
class IndexActivityUnbinder<T extends IndexActivity> implements Unbinder {
    private T target;

    IndexActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_image = null;
        target = null;
    }
}
