/*
 * Binds the nested adapter's row holder by returning a new ClassAdapterVHUnbinder built from the
 * target holder, finder and source.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyListDialog$ClassAdapter$VH_ViewBinder implements ViewBinder<BuyListDialog.ClassAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, BuyListDialog.ClassAdapter.VH target,
      Object source) {
    return new ClassAdapterVHUnbinder<>(target, finder, source);
  }
}
