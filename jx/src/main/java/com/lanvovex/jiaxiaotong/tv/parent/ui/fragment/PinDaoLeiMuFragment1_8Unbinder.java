/*
 * Nulls the fragment's paging buttons, page indicator, bottom layout and recycler view, then
 * forgets the fragment. A second unbind therefore throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what PinDaoLeiMuFragment1_8$$ViewBinder bound: clears the fields.
 */
class PinDaoLeiMuFragment1_8Unbinder<T extends PinDaoLeiMuFragment1_8> implements Unbinder {
    private T target;

    PinDaoLeiMuFragment1_8Unbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btn_pre = null;
        target.btn_next = null;
        target.tv_page_indicator = null;
        target.ll_buttom = null;
        target.mRecyclerView = null;
        target = null;
    }
}
