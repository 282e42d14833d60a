/*
 * Supplies ButterKnife's binder for MarketResShijuanPreviewFragment: each bind call returns a new
 * MarketResShijuanPreviewFragmentUnbinder created from the target fragment, finder and source.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResShijuanPreviewFragment_ViewBinder implements ViewBinder<MarketResShijuanPreviewFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketResShijuanPreviewFragment target, Object source) {
    return new MarketResShijuanPreviewFragmentUnbinder<>(target, finder, source);
  }
}
