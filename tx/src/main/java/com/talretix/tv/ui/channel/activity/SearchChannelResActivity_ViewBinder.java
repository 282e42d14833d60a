/*
 * Supplies the Unbinder for a SearchChannelResActivity by constructing a SearchChannelResBinder
 * from the target, finder and source.
 */
package com.talretix.tv.ui.channel.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchChannelResActivity_ViewBinder implements ViewBinder<SearchChannelResActivity> {
  @Override
  public Unbinder bind(Finder finder, final SearchChannelResActivity target, Object source) {
    return new SearchChannelResBinder<>(target, finder, source);
  }
}
