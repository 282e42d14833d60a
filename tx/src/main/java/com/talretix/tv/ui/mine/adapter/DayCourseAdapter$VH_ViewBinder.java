/*
 * Returns a new DayCourseViewHolderUnbinder built over the holder; ButterKnife.bind in VH reaches
 * that binder through this class.
 */
package com.talretix.tv.ui.mine.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayCourseAdapter$VH_ViewBinder implements ViewBinder<DayCourseAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, DayCourseAdapter.VH target, Object source) {
    return new DayCourseViewHolderUnbinder<>(target, finder, source);
  }
}
