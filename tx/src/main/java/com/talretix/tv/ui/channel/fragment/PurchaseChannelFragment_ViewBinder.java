/*
 * Creates a PurchaseChannelUnbinder, which fills a PurchaseChannelFragment's views from the given
 * source, and returns it for later unbinding.
 */
package com.talretix.tv.ui.channel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseChannelFragment_ViewBinder implements ViewBinder<PurchaseChannelFragment> {
  @Override public Unbinder bind(Finder finder, PurchaseChannelFragment target, Object source) {
    return new PurchaseChannelUnbinder<>(target, finder, source);
  }
}
