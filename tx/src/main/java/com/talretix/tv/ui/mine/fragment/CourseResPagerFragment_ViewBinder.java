/*
 * Hands ButterKnife binding for CourseResPagerFragment to CourseResPagerFragmentBinder, passing
 * target, finder and source through unchanged.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseResPagerFragment_ViewBinder implements ViewBinder<CourseResPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseResPagerFragment target, Object source) {
    return new CourseResPagerFragmentBinder<>(target, finder, source);
  }
}
