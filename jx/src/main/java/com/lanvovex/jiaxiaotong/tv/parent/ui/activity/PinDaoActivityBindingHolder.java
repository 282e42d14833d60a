/*
 * Clears the channel screen's search button on unbind by removing its click and focus listeners
 * and dropping the reference, so a repeated unbind fails the null check and returns.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What PinDaoActivity1_8$$ViewBinder bound: the search button, whose listeners unbind clears.
 */
public class PinDaoActivityBindingHolder<T extends PinDaoActivity1_8> implements Unbinder {

    View searchView;

    PinDaoActivityBindingHolder(T target) {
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
