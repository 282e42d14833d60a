/*
 * Unbinding works once only. Because target is cleared as the final step, a repeated unbind throws
 * IllegalStateException instead of touching released views.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what LoginQRCodeFragment$$ViewBinder bound: clears the fields and the click listeners.
 */
class LoginQRCodeViewHolder<T extends LoginQRCodeFragment> implements Unbinder {
    private T target;
    View downloadView;
    View switchView;

    LoginQRCodeViewHolder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_qrcode = null;
        target.tv_qrcode_expired = null;
        // downloadView and switchView need to be assigned before unbind, or a NullPointerException
        // stops it midway.
        downloadView.setOnClickListener(null);
        downloadView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        target = null;
    }
}
