/*
 * Binds a LiveNetease121Fragment by creating a LiveNetease121FragmentViewBinding over finder and
 * source; the returned Unbinder releases those bindings.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveNetease121Fragment_ViewBinder implements ViewBinder<LiveNetease121Fragment> {
  @Override
  public Unbinder bind(Finder finder, LiveNetease121Fragment target, Object source) {
    return new com.talretix.tv.ui.live.fragment.LiveNetease121FragmentViewBinding<>(target, finder, source);
  }
}
