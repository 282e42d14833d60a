/*
 * Clears the fragment's open field and the click listener on openView, then drops both references.
 * unbind may run only once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what MyJiaoAnContentFragment$$ViewBinder bound.
 */
class OpenButtonUnbinder<T extends MyJiaoAnContentFragment> implements Unbinder {
    private T target;
    /**
     * Must be assigned before unbind runs, because unbind calls setOnClickListener on it.
     */
    View openView;

    OpenButtonUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.open = null;
        openView.setOnClickListener(null);
        openView = null;
        target = null;
    }
}
