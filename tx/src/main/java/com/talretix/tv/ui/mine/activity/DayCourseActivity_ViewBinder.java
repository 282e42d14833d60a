/*
 * Gives ButterKnife a DayCourseActivityBinder that binds the annotated views of a
 * DayCourseActivity from the given source.
 */
package com.talretix.tv.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayCourseActivity_ViewBinder implements ViewBinder<DayCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, DayCourseActivity target, Object source) {
    return new DayCourseActivityBinder<>(target, finder, source);
  }
}
