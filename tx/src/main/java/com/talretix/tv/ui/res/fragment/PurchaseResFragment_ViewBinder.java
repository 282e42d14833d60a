/*
 * Lets ButterKnife bind a PurchaseResFragment: each bind call creates a new
 * PurchaseResFragmentBinding for the target and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseResFragment_ViewBinder implements ViewBinder<PurchaseResFragment> {
  @Override public Unbinder bind(Finder finder, PurchaseResFragment target, Object source) {
    return new PurchaseResFragmentBinding<>(target, finder, source);
  }
}
