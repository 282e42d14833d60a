/*
 * Binds a LiveFragment2 by creating a LiveFragment2Binding over finder and source; the returned
 * Unbinder releases those bindings.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment2_ViewBinder implements ViewBinder<LiveFragment2> {
  @Override
  public Unbinder bind(Finder finder, LiveFragment2 target, Object source) {
    return new com.talretix.tv.ui.live.fragment.LiveFragment2Binding<>(target, finder, source);
  }
}
