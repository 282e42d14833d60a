/*
 * Lets ButterKnife bind a ResPagerFragment: each bind call creates a new ResPagerFragmentBinding
 * for the target and source and returns it.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResPagerFragment_ViewBinder implements ViewBinder<ResPagerFragment> {
  @Override public Unbinder bind(Finder finder, ResPagerFragment target, Object source) {
    return new ResPagerFragmentBinding<>(target, finder, source);
  }
}
