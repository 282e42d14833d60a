/*
 * ButterKnife entry point for MainActivity; bind hands every view lookup to a new
 * MainActivityUnbinder and returns it for a later unbind.
 */
package com.talretix.tv.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
