/*
 * Binds the dialog's views by returning a new BuyListDialogUnbinder built from the target dialog,
 * finder and source.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyListDialog_ViewBinder implements ViewBinder<BuyListDialog> {
  @Override
  public Unbinder bind(Finder finder, BuyListDialog target,
      Object source) {
    return new BuyListDialogUnbinder<>(target, finder, source);
  }
}
