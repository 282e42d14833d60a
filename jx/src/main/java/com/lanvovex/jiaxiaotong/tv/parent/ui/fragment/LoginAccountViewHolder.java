/*
 * Unbinding is one-shot: target is nulled last, so a second unbind call hits the guard and throws
 * IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what LoginAccountFragment$$ViewBinder bound: clears the fields and the click listeners.
 */
class LoginAccountViewHolder<T extends LoginAccountFragment> implements Unbinder {
    private T target;
    View loginView;
    View switchView;

    LoginAccountViewHolder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ed_login_name = null;
        target.ed_login_pwd = null;
        target.cb_remember_pass = null;
        // Both view fields must be non-null by now, otherwise unbind throws NullPointerException
        // after the fragment fields were already cleared.
        loginView.setOnClickListener(null);
        loginView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        target = null;
    }
}
