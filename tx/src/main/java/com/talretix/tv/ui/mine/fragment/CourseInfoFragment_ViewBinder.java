/*
 * Binds a CourseInfoFragment by returning a new CourseInfoFragment_Unbinder built from the target,
 * finder and source.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseInfoFragment_ViewBinder implements ViewBinder<CourseInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseInfoFragment target, Object source) {
    return new CourseInfoFragment_Unbinder<>(target, finder, source);
  }
}
