package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binds annotated fields and methods for the specified {@link BuyLiveDialog}. */
public final class BuyLiveDialog_ViewBinder implements ViewBinder<BuyLiveDialog> {
  /**
   * This returns an unbinder that binds the annotated views and click handlers of target from
   * source.
   */
  @Override
  public Unbinder bind(Finder finder, final BuyLiveDialog target, Object source) {
    return new BuyLiveDialogUnbinder<>(target, finder, source);
  }
}
