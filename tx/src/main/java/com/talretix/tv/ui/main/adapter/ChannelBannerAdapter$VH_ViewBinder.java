/*
 * Connects the adapter's VH holder to its views: bind hands off to a VHUnbinder, whose constructor
 * performs the view lookups.
 */
package com.talretix.tv.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelBannerAdapter$VH_ViewBinder implements ViewBinder<ChannelBannerAdapter.VH> {
    @Override
    public Unbinder bind(Finder finder, ChannelBannerAdapter.VH target, Object source) {
        return new VHUnbinder<>(target, finder, source);
    }
}
