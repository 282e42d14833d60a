/*
 * Forwards each click to the fragment's switch handler. As a DebouncingOnClickListener, it
 * swallows clicks that arrive before its posted re-enable runs, so a fast double tap switches only
 * once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that LoginAccountFragment$$ViewBinder bound to LoginAccountFragment.onSwitchClick.
 */
class LoginAccountSwitchClickListener extends DebouncingOnClickListener {
    private final LoginAccountFragment target;

    LoginAccountSwitchClickListener(LoginAccountFragment$$ViewBinder<?> binder, LoginAccountFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSwitchClick(v);
    }
}
