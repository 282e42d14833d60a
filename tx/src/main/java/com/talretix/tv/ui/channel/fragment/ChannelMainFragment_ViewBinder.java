/*
 * Lets ButterKnife bind ChannelMainFragment by returning a ChannelMainUnbinder built from the
 * target, finder and source.
 */
package com.talretix.tv.ui.channel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelMainFragment_ViewBinder implements ViewBinder<ChannelMainFragment> {
  @Override public Unbinder bind(Finder finder, ChannelMainFragment target, Object source) {
    return new ChannelMainUnbinder<>(target, finder, source);
  }
}
