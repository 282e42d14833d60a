/*
 * Creates a CourseVHolderBinder over the holder, which fills its image field as it is constructed.
 */
package com.talretix.tv.ui.mine.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseAdapter$VHolder_ViewBinder implements ViewBinder<CourseAdapter.VHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseAdapter.VHolder target, Object source) {
    return new CourseVHolderBinder<>(target, finder, source);
  }
}
