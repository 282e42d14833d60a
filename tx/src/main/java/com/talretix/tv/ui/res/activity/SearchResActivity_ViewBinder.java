/*
 * Binds a SearchResActivity by creating a SearchResBinder for it from the given finder and source,
 * and returns that as the Unbinder.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResActivity_ViewBinder implements ViewBinder<SearchResActivity> {
  @Override public Unbinder bind(Finder finder, SearchResActivity target, Object source) {
    return new SearchResBinder<>(target, finder, source);
  }
}
