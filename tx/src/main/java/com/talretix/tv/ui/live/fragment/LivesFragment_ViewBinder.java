/*
 * Binds a LivesFragment by creating a LivesFragmentViewBinding over finder and source; the
 * returned Unbinder releases those bindings.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivesFragment_ViewBinder implements ViewBinder<LivesFragment> {
  @Override
  public Unbinder bind(Finder finder, LivesFragment target, Object source) {
    return new com.talretix.tv.ui.live.fragment.LivesFragmentViewBinding<>(target, finder, source);
  }
}
