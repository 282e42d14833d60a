/*
 * ButterKnife view binder for the search-history holder: bind passes target, finder and source to
 * a VHUnbinder, which fills the holder's view field.
 */
package com.talretix.tv.ui.myres.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResSearchHistoryAdapter$VH_ViewBinder implements ViewBinder<MyResSearchHistoryAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, MyResSearchHistoryAdapter.VH target, Object source) {
    return new VHUnbinder<>(target, finder, source);
  }
}
