/*
 * Clears seven view fields of a resource-market holder and removes the click and focus listeners
 * from boundView. It then drops the target, so calling unbind again throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what ResourceMarketAdapter$ViewHolder$$ViewBinder bound: clears the fields and the listeners.
 */
class ResourceMarketViewHolderUnbinder<T extends ResourceMarketAdapter.ViewHolder> implements Unbinder {
    private T target;
    /**
     * The constructor leaves this null; it must be assigned from outside before unbind
     * dereferences it.
     */
    View boundView;

    ResourceMarketViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top = null;
        target.huoqu = null;
        target.jiage = null;
        target.content = null;
        target.image = null;
        target.item_view = null;
        target.cover = null;
        // The listeners are removed before boundView is released, so the view stops calling back
        // into the holder.
        boundView.setOnClickListener(null);
        boundView.setOnFocusChangeListener(null);
        boundView = null;
        target = null;
    }
}
