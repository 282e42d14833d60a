/*
 * Binds a LiveNetease12nFragment by creating a LiveNetease12nFragmentViewBinding over finder and
 * source; the returned Unbinder releases those bindings.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveNetease12nFragment_ViewBinder implements ViewBinder<LiveNetease12nFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveNetease12nFragment target, Object source) {
    return new com.talretix.tv.ui.live.fragment.LiveNetease12nFragmentViewBinding<>(target, finder, source);
  }
}
