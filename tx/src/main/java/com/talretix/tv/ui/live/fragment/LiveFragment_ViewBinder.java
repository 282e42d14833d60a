/*
 * Binds a LiveFragment by creating a LiveFragmentBinding over finder and source; the returned
 * Unbinder releases those bindings.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment_ViewBinder implements ViewBinder<LiveFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveFragment target, Object source) {
    return new com.talretix.tv.ui.live.fragment.LiveFragmentBinding<>(target, finder, source);
  }
}
