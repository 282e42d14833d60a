/*
 * Nulls the fragment's previous and next buttons, page indicator and bottom layout, then drops the
 * fragment, so any later unbind fails with IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoLeiMuFragment$$ViewBinder bound: clears the fields.
 */
class PinDaoLeiMuFragmentUnbinder<T extends PinDaoLeiMuFragment> implements Unbinder {
    private T target;

    PinDaoLeiMuFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btn_pre = null;
        target.btn_next = null;
        target.tv_page_indicator = null;
        target.ll_buttom = null;
        target = null;
    }
}
