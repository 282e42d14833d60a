/*
 * Supplies ButterKnife's binder for MarketResShitiPreviewFragment: every bind call returns a new
 * MarketResShitiPreviewFragmentUnbinder made from the target fragment, finder and source.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResShitiPreviewFragment_ViewBinder implements ViewBinder<MarketResShitiPreviewFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketResShitiPreviewFragment target, Object source) {
    return new MarketResShitiPreviewFragmentUnbinder<>(target, finder, source);
  }
}
