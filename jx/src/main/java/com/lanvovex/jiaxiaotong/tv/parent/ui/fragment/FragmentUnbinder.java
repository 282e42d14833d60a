/*
 * Clears the two view fields bound on a LivingSearchHistoryFragment, so the fragment stops holding
 * those views.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what LivingSearchHistoryFragment$$ViewBinder bound: clears the fields.
 */
class FragmentUnbinder<T extends LivingSearchHistoryFragment> implements Unbinder {
    private T target;

    FragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecycleviewHistory = null;
        target.empty_history = null;
        target = null;
    }
}
