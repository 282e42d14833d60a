/*
 * Holds the three menu button views bound on a ResourcesMarketActivity; unbind removes the click
 * and focus listeners from each one that is set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What ResourcesMarketActivity's binder bound: the three menu buttons, whose listeners unbind clears.
 */
public class ViewBindingHolder2<T extends ResourcesMarketActivity> implements Unbinder {

    View searchButton;
    View shaiXuanButton;
    View paiXuButton;

    ViewBindingHolder2(T target) {
    }

    @Override
    public void unbind() {
        // Null entries are skipped, so unbind works with any of the buttons unset and does not
        // throw when called again.
        for (View v : new View[]{searchButton, shaiXuanButton, paiXuButton}) {
            if (v != null) {
                v.setOnClickListener(null);
                v.setOnFocusChangeListener(null);
            }
        }
    }
}
