/*
 * Forwards each click that the DebouncingOnClickListener base lets through to the fragment's
 * onSwitchClick, passing the clicked view unchanged. Only the fragment is kept, not the binder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes clicks on the view that LoginQRCodeFragment$$ViewBinder bound to LoginQRCodeFragment.onSwitchClick.
 */
class LoginQRSwitchClickListener extends DebouncingOnClickListener {
    private final LoginQRCodeFragment target;

    LoginQRSwitchClickListener(LoginQRCodeFragment$$ViewBinder<?> binder, LoginQRCodeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSwitchClick(v);
    }
}
