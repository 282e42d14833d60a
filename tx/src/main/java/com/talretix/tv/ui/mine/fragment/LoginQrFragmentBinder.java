/*
 * Looks up the required QR-code ImageView and expiry TextView in source and stores them in a
 * LoginQrFragment's fields. No listeners are attached, so unbind only nulls those two fields and
 * target, and it throws IllegalStateException if called a second time.
 */
package com.talretix.tv.ui.mine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class LoginQrFragmentBinder<T extends LoginQrFragment> implements Unbinder {
  protected T target;

  public LoginQrFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_qrcode = finder.findRequiredViewAsType(source, R.id.qrcode, "field 'view_qrcode'", ImageView.class);
    target.view_expire = finder.findRequiredViewAsType(source, R.id.text_expire, "field 'view_expire'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_qrcode = null;
    target.view_expire = null;

    this.target = null;
  }
}
