/*
 * Clears all twelve view fields listed here on a ResourceHolder, so the holder no longer refers to
 * its views. unbind works once: the target is dropped at the end, and a second call throws
 * IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import butterknife.Unbinder;

/**
 * Undoes what ResourceHolder$$ViewBinder bound: clears the fields.
 */
class ResourceHolderUnbinder<T extends ResourceHolder> implements Unbinder {
    private T target;

    ResourceHolderUnbinder(T target) {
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
        target.tv_unRead = null;
        target.tv_nianji = null;
        target.tv_xueke = null;
        target.tv_leixing = null;
        target = null;
    }
}
