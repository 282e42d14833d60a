/*
 * Gives ButterKnife a binder for MyResActivity: bind wraps the target, finder and source in a
 * MyResActivityUnbinder and returns it.
 */
package com.talretix.tv.ui.myres.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResActivity_ViewBinder implements ViewBinder<MyResActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResActivity target, Object source) {
    return new MyResActivityUnbinder<>(target, finder, source);
  }
}
