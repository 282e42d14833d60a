/*
 * Butter Knife view binder for MarketResActivity: bind hands the target, finder and source to a
 * new MarketResActivityUnbinder and returns it.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResActivity_ViewBinder implements ViewBinder<MarketResActivity> {
  @Override public Unbinder bind(Finder finder, MarketResActivity target,
      Object source) {
    return new MarketResActivityUnbinder<>(target, finder, source);
  }
}
