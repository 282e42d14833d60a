/*
 * ButterKnife entry point for ShijuanFragment: bind passes the target, finder and source to
 * ShijuanFragmentBinder and returns it as the Unbinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShijuanFragment_ViewBinder implements ViewBinder<ShijuanFragment> {
  @Override
  public Unbinder bind(Finder finder, ShijuanFragment target, Object source) {
    return new ShijuanFragmentBinder<>(target, finder, source);
  }
}
