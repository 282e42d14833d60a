package com.talretix.tv.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Routes ButterKnife.bind on a ScheduleAdapter.VH to a ScheduleVHBinding for that holder.
 */
public final class ScheduleAdapter$VH_ViewBinder implements ViewBinder<ScheduleAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, ScheduleAdapter.VH target, Object source) {
    return new ScheduleVHBinding<>(target, finder, source);
  }
}
