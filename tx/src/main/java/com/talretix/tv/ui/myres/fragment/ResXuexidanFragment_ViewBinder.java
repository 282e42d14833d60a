/*
 * Provides a binder for ResXuexidanFragment: bind passes target, finder and source to a
 * ResXuexidanFragmentBinder and returns it as the Unbinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("Unchecked")
public final class ResXuexidanFragment_ViewBinder implements ViewBinder<ResXuexidanFragment> {
  @Override
  public Unbinder bind(Finder finder, ResXuexidanFragment target, Object source) {
    return new ResXuexidanFragmentBinder<>(target, finder, source);
  }
}
