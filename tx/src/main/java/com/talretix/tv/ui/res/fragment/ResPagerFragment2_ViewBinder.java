/*
 * Lets ButterKnife bind a ResPagerFragment2: each bind call creates a new ResPagerFragment2Binding
 * for the target and source and returns it.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResPagerFragment2_ViewBinder implements ViewBinder<ResPagerFragment2> {
  @Override public Unbinder bind(Finder finder, ResPagerFragment2 target, Object source) {
    return new ResPagerFragment2Binding<>(target, finder, source);
  }
}
