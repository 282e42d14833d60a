/*
 * Lets ButterKnife bind ChannelFragment2 by returning a ChannelRecyclerViewUnbinder built from the
 * target, finder and source.
 */
package com.talretix.tv.ui.channel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelFragment2_ViewBinder implements ViewBinder<ChannelFragment2> {
  @Override public Unbinder bind(Finder finder, ChannelFragment2 target, Object source) {
    return new ChannelRecyclerViewUnbinder<>(target, finder, source);
  }
}
