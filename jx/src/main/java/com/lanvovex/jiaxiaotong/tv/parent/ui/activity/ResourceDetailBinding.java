package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What ResourcesMarketDetailActivity's binder wired: the get and preview buttons and the two tabs;
 * unbind takes their listeners off.
 */
public class ResourceDetailBinding<T extends ResourcesMarketDetailActivity> implements Unbinder {

    View huoquView;
    View xiangqingView;
    View pinglunView;
    View yulanView;

    ResourceDetailBinding(T target) {
    }

    @Override
    public void unbind() {
        for (View v : new View[]{huoquView, xiangqingView, pinglunView, yulanView}) {
            if (v != null) {
                v.setOnClickListener(null);
                v.setOnFocusChangeListener(null);
            }
        }
    }
}
