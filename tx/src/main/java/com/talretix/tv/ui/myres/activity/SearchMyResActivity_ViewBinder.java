/*
 * Implements the ViewBinder hook for SearchMyResActivity by passing target, finder and source to a
 * new SearchMyResActivityViewBinding, which it returns as the Unbinder.
 */
package com.talretix.tv.ui.myres.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMyResActivity_ViewBinder implements ViewBinder<SearchMyResActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchMyResActivity target, Object source) {
    return new SearchMyResActivityViewBinding<>(target, finder, source);
  }
}
