/*
 * Releases what was bound on a MyResourcesActivity. It nulls the activity's eight view fields,
 * removes the click and focus listeners from the four menu views, and then drops every reference
 * held here.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what MyResourcesActivity$$ViewBinder bound.
 */
class ViewUnbinder<T extends MyResourcesActivity> implements Unbinder {
    private T target;
    View searchView;
    View shaiXuanView;
    View biaoQianView;
    View muluView;

    ViewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.header_container = null;
        target.indicator = null;
        target.content_container = null;
        target.customFrameLayout = null;
        target.tv_search = null;
        target.tv_shaixuan = null;
        target.tv_biaoqian = null;
        target.tv_mulu = null;
        // All four view fields must have been set before unbind, because each one is dereferenced
        // without a check.
        for (View v : new View[]{searchView, shaiXuanView, biaoQianView, muluView}) {
            v.setOnClickListener(null);
            v.setOnFocusChangeListener(null);
        }
        searchView = shaiXuanView = biaoQianView = muluView = null;
        // Nulling the target last arms the check above for any later call.
        target = null;
    }
}
