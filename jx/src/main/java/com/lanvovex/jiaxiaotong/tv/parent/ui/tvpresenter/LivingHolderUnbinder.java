/*
 * Clears the eight view fields bound on a LivingHolder so it stops referring to its views. After
 * the first unbind the target is dropped, and another call throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import butterknife.Unbinder;

/**
 * Undoes what LivingHolder$$ViewBinder bound: clears the fields.
 */
class LivingHolderUnbinder<T extends LivingHolder> implements Unbinder {
    private T target;

    LivingHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.tv_nianji = null;
        target.tv_xueke = null;
        target.tv_price = null;
        target.tv_teacher = null;
        target.tv_time = null;
        target.iv_avatar = null;
        target.quanxian = null;
        // Nulling the target is what marks the bindings as already cleared.
        target = null;
    }
}
