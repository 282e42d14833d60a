/*
 * Clears the play field on a MyShiPinResourceContentFragment and removes the click listener from
 * the bound view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what MyShiPinResourceContentFragment$$ViewBinder bound.
 */
class FragmentUnbinder2<T extends MyShiPinResourceContentFragment> implements Unbinder {
    private T target;
    /**
     * The binder sets this after construction, and it must be assigned before unbind, which calls
     * into it.
     */
    View view;

    FragmentUnbinder2(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.play = null;
        view.setOnClickListener(null);
        view = null;
        target = null;
    }
}
