/*
 * Holds the search view bound on a PinDaoActivity; unbind removes its click and focus listeners
 * and drops the reference.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What PinDaoActivity$$ViewBinder bound: the search button, whose listeners unbind clears.
 */
public class ViewBindingHolder<T extends PinDaoActivity> implements Unbinder {

    View searchView;

    ViewBindingHolder(T target) {
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind, or one with the view never set, do nothing.
        if (searchView != null) {
            searchView.setOnClickListener(null);
            searchView.setOnFocusChangeListener(null);
            searchView = null;
        }
    }
}
