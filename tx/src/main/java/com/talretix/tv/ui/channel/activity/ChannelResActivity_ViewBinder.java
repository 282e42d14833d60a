/*
 * Butter Knife view binder for ChannelResActivity: bind builds a ChannelResActivityUnbinder from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.channel.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelResActivity_ViewBinder implements ViewBinder<ChannelResActivity> {

    @Override
    public Unbinder bind(final Finder finder, final ChannelResActivity target, Object source) {
        return new ChannelResActivityUnbinder<>(target, finder, source);
    }
}
