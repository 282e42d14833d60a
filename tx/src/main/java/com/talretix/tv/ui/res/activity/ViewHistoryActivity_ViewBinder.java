/*
 * ButterKnife binder for ViewHistoryActivity: bind passes the target, finder and source to a new
 * ViewHistoryActivityBinder and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewHistoryActivity_ViewBinder implements ViewBinder<ViewHistoryActivity> {
  @Override public Unbinder bind(Finder finder, ViewHistoryActivity target, Object source) {
    return new ViewHistoryActivityBinder<>(target, finder, source);
  }
}
