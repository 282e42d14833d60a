/*
 * Clears the eight view fields bound on a ResourceCardView so it stops referring to its views. The
 * first unbind also drops the target; any later call finds it null and throws
 * IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;

/**
 * Undoes what ResourceCardView$$ViewBinder bound: clears the fields.
 */
class ResourceCardViewUnbinder<T extends ResourceCardView> implements Unbinder {
    private T target;

    ResourceCardViewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_xiazai_jiage = null;
        target.mLayout = null;
        target.top = null;
        target.huoqu = null;
        target.jiage = null;
        target.content = null;
        target.image = null;
        target.item_view = null;
        target = null;
    }
}
