/*
 * Gives ButterKnife a MonthCourseActivityBinder that binds the annotated views and click handlers
 * of a MonthCourseActivity.
 */
package com.talretix.tv.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthCourseActivity_ViewBinder implements ViewBinder<MonthCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthCourseActivity target, Object source) {
    return new MonthCourseActivityBinder<>(target, finder, source);
  }
}
