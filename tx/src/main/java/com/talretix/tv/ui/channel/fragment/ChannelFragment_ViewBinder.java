/*
 * Lets ButterKnife bind ChannelFragment by returning a ChannelGridUnbinder built from the target,
 * finder and source.
 */
package com.talretix.tv.ui.channel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelFragment_ViewBinder implements ViewBinder<ChannelFragment> {
  @Override public Unbinder bind(Finder finder, ChannelFragment target, Object source) {
    return new ChannelGridUnbinder<>(target, finder, source);
  }
}
