/*
 * Implements Butter Knife's ViewBinder for MyResDetailActivity by returning a new
 * MyResDetailActivityUnbinder built from the target, finder and source.
 */
package com.talretix.tv.ui.myres.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResDetailActivity_ViewBinder implements ViewBinder<MyResDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResDetailActivity target, Object source) {
    return new MyResDetailActivityUnbinder<>(target, finder, source);
  }
}
