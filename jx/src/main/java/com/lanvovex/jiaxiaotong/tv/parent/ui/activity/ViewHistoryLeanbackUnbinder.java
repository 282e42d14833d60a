/*
 * Clears the clear-button binding of a ViewHistoryLeanbackActivity: its click listener, this
 * holder's reference to it, and the activity's clear field.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;

/**
 * Undoes what ViewHistoryLeanbackActivity$$ViewBinder bound.
 */
class ViewHistoryLeanbackUnbinder<T extends ViewHistoryLeanbackActivity> implements Unbinder {
    private T target;
    android.view.View clearView;

    ViewHistoryLeanbackUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // The target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearView.setOnClickListener(null);
        clearView = null;
        target.clear = null;
        target = null;
    }
}
