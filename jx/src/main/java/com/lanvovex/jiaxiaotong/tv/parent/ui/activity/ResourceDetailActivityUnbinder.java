/*
 * Releases MyResourceDetailActivity's bound root view, both fragment areas and both divider views,
 * then forgets the activity; calling unbind a second time throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;

/**
 * Undoes what MyResourceDetailActivity$$ViewBinder bound.
 */
class ResourceDetailActivityUnbinder<T extends MyResourceDetailActivity> implements Unbinder {
    private T target;

    ResourceDetailActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rootview = null;
        target.fragment_left = null;
        target.ll_divider = null;
        target.iv_divider = null;
        target.fragment_right = null;
        target = null;
    }
}
