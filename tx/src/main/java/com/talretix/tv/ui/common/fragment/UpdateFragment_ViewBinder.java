package com.talretix.tv.ui.common.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Lets ButterKnife bind an UpdateFragment by returning an UpdateFragmentBinding, built from the
 * target, finder and source, as the Unbinder.
 */
public final class UpdateFragment_ViewBinder implements butterknife.internal.ViewBinder<UpdateFragment> {
    @Override
    public Unbinder bind(Finder finder, UpdateFragment target, Object source) {
        return new UpdateFragmentBinding<>(target, finder, source);
    }
}
