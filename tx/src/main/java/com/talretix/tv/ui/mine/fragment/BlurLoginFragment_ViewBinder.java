/*
 * Binds a BlurLoginFragment by returning a new BlurLoginFragment_Unbinder built from the target,
 * finder and source.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlurLoginFragment_ViewBinder implements ViewBinder<BlurLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, BlurLoginFragment target, Object source) {
    return new BlurLoginFragment_Unbinder<>(target, finder, source);
  }
}
