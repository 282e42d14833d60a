/*
 * ButterKnife ViewBinder for DetailFragment: bind builds a DetailFragmentUnbinder from the
 * fragment, finder and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
  @Override
  public Unbinder bind(Finder finder, DetailFragment target,
      Object source) {
    return new DetailFragmentUnbinder<>(target, finder, source);
  }
}
