/*
 * Binds a CourseReplayFragment by returning a new CourseReplayFragment_Unbinder built from the
 * target, finder and source.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseReplayFragment_ViewBinder implements ViewBinder<CourseReplayFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseReplayFragment target, Object source) {
    return new CourseReplayFragment_Unbinder<>(target, finder, source);
  }
}
