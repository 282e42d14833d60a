/*
 * Gives ButterKnife a DayCourseDetailActivityBinder that binds the annotated views and click
 * handler of a DayCourseDetailActivity.
 */
package com.talretix.tv.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayCourseDetailActivity_ViewBinder implements ViewBinder<DayCourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DayCourseDetailActivity target, Object source) {
    return new DayCourseDetailActivityBinder<>(target, finder, source);
  }
}
