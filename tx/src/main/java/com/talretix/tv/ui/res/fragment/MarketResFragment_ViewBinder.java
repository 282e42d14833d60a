/*
 * ButterKnife ViewBinder for MarketResFragment: bind builds a MarketResFragmentUnbinder from the
 * fragment, finder and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResFragment_ViewBinder implements ViewBinder<MarketResFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketResFragment target,
      Object source) {
    return new MarketResFragmentUnbinder<>(target, finder, source);
  }
}
