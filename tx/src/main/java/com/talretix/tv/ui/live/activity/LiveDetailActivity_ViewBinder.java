package com.talretix.tv.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a LiveDetailActivity through LiveDetailActivityBinding, which is returned as the Unbinder.
 */
public final class LiveDetailActivity_ViewBinder implements ViewBinder<LiveDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveDetailActivity target, Object source) {
    return new LiveDetailActivityBinding<>(target, finder, source);
  }
}
