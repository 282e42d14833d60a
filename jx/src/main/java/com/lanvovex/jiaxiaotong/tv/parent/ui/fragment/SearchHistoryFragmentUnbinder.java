/*
 * Holds the bound fragment until unbind clears its history list and empty-history views, and then
 * drops the fragment.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what SearchHistoryFragment$$ViewBinder bound.
 */
class SearchHistoryFragmentUnbinder<T extends SearchHistoryFragment> implements Unbinder {
    private T target;

    SearchHistoryFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecycleviewHistory = null;
        target.empty_history = null;
        target = null;
    }
}
