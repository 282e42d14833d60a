/*
 * Gives ButterKnife the binding for MonthCourseFragment: bind passes target, finder and source to
 * a new MonthCourseFragmentBinder and returns it as the Unbinder.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthCourseFragment_ViewBinder implements ViewBinder<MonthCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, MonthCourseFragment target, Object source) {
    return new MonthCourseFragmentBinder<>(target, finder, source);
  }
}
