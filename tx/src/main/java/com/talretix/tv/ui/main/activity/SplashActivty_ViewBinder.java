/*
 * ButterKnife entry point for SplashActivty; bind creates a SplashActivtyUnbinder that does the
 * lookup and is returned for later unbinding.
 */
package com.talretix.tv.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivty_ViewBinder implements ViewBinder<SplashActivty> {
  @Override
  public Unbinder bind(Finder finder, SplashActivty target, Object source) {
    return new SplashActivtyUnbinder<>(target, finder, source);
  }
}
