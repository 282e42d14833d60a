/*
 * Forwards each click that the debouncing base class lets through to the fragment's onOpen, with
 * the clicked view. The binder argument is not kept.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that MyJiaoAnContentFragment$$ViewBinder bound to MyJiaoAnContentFragment.onOpen.
 */
class OpenButtonClickListener extends DebouncingOnClickListener {
    private final MyJiaoAnContentFragment target;

    OpenButtonClickListener(MyJiaoAnContentFragment$$ViewBinder<?> binder, MyJiaoAnContentFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onOpen(v);
    }
}
