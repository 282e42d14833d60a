/*
 * Clears the seven view fields bound on a PingLunCardView, from its layout to its rating bar.
 * unbind can run once: the target is dropped afterwards, and a second call throws
 * IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;

/**
 * Undoes what PingLunCardView$$ViewBinder bound: clears the fields.
 */
class PingLunCardViewUnbinder<T extends PingLunCardView> implements Unbinder {
    private T target;

    PingLunCardViewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLayout = null;
        target.avatar = null;
        target.name = null;
        target.time = null;
        target.content = null;
        target.scoreTextView = null;
        target.ratingbar = null;
        target = null;
    }
}
