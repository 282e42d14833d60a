/*
 * ButterKnife view binder for ResJiaoanFragment: bind hands target, finder and source to a
 * ResJiaoanFragmentBinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResJiaoanFragment_ViewBinder implements ViewBinder<ResJiaoanFragment> {
  @Override
  public Unbinder bind(Finder finder, ResJiaoanFragment target, Object source) {
    return new ResJiaoanFragmentBinder<>(target, finder, source);
  }
}
