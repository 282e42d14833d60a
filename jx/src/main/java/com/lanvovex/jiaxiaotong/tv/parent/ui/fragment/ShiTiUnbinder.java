/*
 * Keeps the fragment and one clicked view until unbind clears the fragment's bound views, takes
 * the click listener off that view and drops both references.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what MyShiTiContentFragment$$ViewBinder bound.
 */
class ShiTiUnbinder<T extends MyShiTiContentFragment> implements Unbinder {
    private T target;
    /**
     * Set from outside this class; unbind calls setOnClickListener on it without a null check, so
     * it must be assigned before unbind runs.
     */
    View view;

    ShiTiUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webview_content = null;
        target.tv_question = null;
        target.tv_title = null;
        target.tv_laiyuan = null;
        target.tv_time = null;
        target.tv_answer = null;
        target.tv_label = null;
        target.tv_tags = null;
        target.tv_jiexi = null;
        target.ll_answer = null;
        target.button_jiexi = null;
        view.setOnClickListener(null);
        view = null;
        target = null;
    }
}
