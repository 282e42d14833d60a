/*
 * Binds a CourseResFragment by returning a new CourseResFragment_Unbinder built from the target,
 * finder and source.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseResFragment_ViewBinder implements ViewBinder<CourseResFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseResFragment target, Object source) {
    return new CourseResFragment_Unbinder<>(target, finder, source);
  }
}
