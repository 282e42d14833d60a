/*
 * Nulls the fragment's two view fields, mViewpager and talretix, on unbind and then forgets the
 * fragment, so a second unbind throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what MyShiJuanContentFragment$$ViewBinder bound.
 */
class MyShiJuanContentFragmentUnbinder<T extends MyShiJuanContentFragment> implements Unbinder {
    private T target;

    MyShiJuanContentFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mViewpager = null;
        target.talretix = null;
        target = null;
    }
}
