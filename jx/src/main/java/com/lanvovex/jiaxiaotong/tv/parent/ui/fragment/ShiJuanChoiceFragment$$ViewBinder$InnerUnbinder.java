package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what ShiJuanChoiceFragment$$ViewBinder bound (the binder names it by this flat name).
 */
class ShiJuanChoiceFragment$$ViewBinder$InnerUnbinder<T extends ShiJuanChoiceFragment> implements Unbinder {
    private T target;

    ShiJuanChoiceFragment$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.container = null;
        target = null;
    }
}
