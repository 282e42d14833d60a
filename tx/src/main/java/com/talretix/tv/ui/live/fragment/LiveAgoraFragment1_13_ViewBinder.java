package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binds annotated fields and methods for the specified {@link LiveAgoraFragment1_13}. */
public final class LiveAgoraFragment1_13_ViewBinder implements ViewBinder<LiveAgoraFragment1_13> {
  /**
   * This returns an unbinder that binds the annotated fields and methods of target from source.
   */
  @Override
  public Unbinder bind(Finder finder, final LiveAgoraFragment1_13 target, Object source) {
    return new LiveAgoraFragmentBinding<>(target, finder, source);
  }
}
