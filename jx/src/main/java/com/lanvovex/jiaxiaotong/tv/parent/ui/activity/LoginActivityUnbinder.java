/*
 * Clears the login activity's bound view pager, then forgets the activity itself.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;

/**
 * Undoes what LoginActivity$$ViewBinder bound.
 */
class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    LoginActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewpager = null;
        target = null;
    }
}
