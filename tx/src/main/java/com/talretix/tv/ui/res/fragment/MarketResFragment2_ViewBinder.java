/*
 * ButterKnife ViewBinder for MarketResFragment2: bind builds a MarketResFragment2Unbinder from the
 * fragment, finder and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResFragment2_ViewBinder implements ViewBinder<MarketResFragment2> {
  @Override
  public Unbinder bind(Finder finder, MarketResFragment2 target,
      Object source) {
    return new MarketResFragment2Unbinder<>(target, finder, source);
  }
}
