/*
 * Detaches the click and focus listeners from the resources screen's search button on unbind; the
 * constructor ignores its target, and a second unbind finds searchView null and does nothing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What PinDaoResourcesLeanbackActivity$$ViewBinder bound: the search button, whose listeners unbind clears.
 */
public class PinDaoResourcesBindingHolder<T extends PinDaoResourcesLeanbackActivity> implements Unbinder {

    View searchView;

    PinDaoResourcesBindingHolder(T target) {
    }

    @Override
    public void unbind() {
        if (searchView != null) {
            searchView.setOnClickListener(null);
            searchView.setOnFocusChangeListener(null);
            searchView = null;
        }
    }
}
