/*
 * Forwards each debounced click to the fragment's login handler. DebouncingOnClickListener ignores
 * further clicks until the main thread has run a posted reset, so a quick double tap triggers one
 * login.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that LoginAccountFragment$$ViewBinder bound to LoginAccountFragment.onLoginClick.
 */
class LoginAccountLoginClickListener extends DebouncingOnClickListener {
    private final LoginAccountFragment target;

    LoginAccountLoginClickListener(LoginAccountFragment$$ViewBinder<?> binder, LoginAccountFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLoginClick(v);
    }
}
