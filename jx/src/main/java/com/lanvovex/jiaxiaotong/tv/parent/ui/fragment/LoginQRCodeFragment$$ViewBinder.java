/*
 * Binds the QR-code login screen of a LoginQRCodeFragment: it looks up the QR image and
 * expired-notice views by id and casts them into the target's fields. It also stores two clickable
 * views on a holder, gives each a click listener built from this binder and the target, and
 * returns the holder as the Unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginQRCodeFragment$$ViewBinder<T extends LoginQRCodeFragment>
  implements ViewBinder<T> {
  @Override
    public Unbinder bind(Finder finder, T target, Object source) {
    // The holder exists before the lookups so the clickable views can be kept on it and released
    // through the returned Unbinder.
    LoginQRCodeViewHolder<T> viewHolder = createHolder(target);

    target.iv_qrcode = finder.castView(
        (View) finder.findRequiredView(source, 2131886131, "field 'iv_qrcode'"),
      2131886131, "field 'iv_qrcode'");
    target.tv_qrcode_expired = finder.castView(
        (View) finder.findRequiredView(source, 2131886239, "field 'tv_qrcode_expired'"),
      2131886239, "field 'tv_qrcode_expired'");

    viewHolder.downloadView =
        (View) finder.findRequiredView(source, 2131886091, "method 'onQRDownLoadClick'");
    viewHolder.downloadView.setOnClickListener(
  new LoginQRDownloadClickListener(this,target));

    viewHolder.switchView =
        (View) finder.findRequiredView(source, 2131886468, "method 'onSwitchClick'");
    viewHolder.switchView.setOnClickListener(
  new LoginQRSwitchClickListener(this,target));

    return viewHolder;
  }

  /**
   * Subclass binders can override this to return a different holder for the same target.
   */
  protected LoginQRCodeViewHolder<T> createHolder(T target) {
    return new LoginQRCodeViewHolder<>(target);
  }
}
