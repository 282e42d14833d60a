/*
 * ButterKnife entry point for MyResDetailSlideActivity: bind wraps the target, finder and source
 * in a MyResDetailSlideActivityUnbinder and returns it as the Unbinder.
 */
package com.talretix.tv.ui.myres.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResDetailSlideActivity_ViewBinder
    implements ViewBinder<MyResDetailSlideActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResDetailSlideActivity target, Object source) {
    return new MyResDetailSlideActivityUnbinder<>(target, finder, source);
  }
}
