/*
 * Binds a CourseReplayPagerFragment by returning a new CourseReplayPagerFragment_Unbinder built
 * from the given target, finder and source.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseReplayPagerFragment_ViewBinder implements ViewBinder<CourseReplayPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseReplayPagerFragment target, Object source) {
    return new CourseReplayPagerFragment_Unbinder<>(target, finder, source);
  }
}
