/*
 * Supplies ButterKnife's binder for MarketResMainFragment: each bind call returns a new
 * MarketResMainFragmentUnbinder built from the target fragment, finder and source.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResMainFragment_ViewBinder implements ViewBinder<MarketResMainFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketResMainFragment target, Object source) {
    return new MarketResMainFragmentUnbinder<>(target, finder, source);
  }
}
