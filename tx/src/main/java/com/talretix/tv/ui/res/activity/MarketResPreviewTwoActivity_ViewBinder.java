/*
 * Butter Knife view binder: bind hands all view binding for the activity to a new
 * MarketResPreviewTwoBinder built from target, finder and source.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResPreviewTwoActivity_ViewBinder implements ViewBinder<MarketResPreviewTwoActivity> {
  @Override
  public Unbinder bind(Finder finder, final MarketResPreviewTwoActivity target, Object source) {
    return new MarketResPreviewTwoBinder<>(target, finder, source);
  }
}
