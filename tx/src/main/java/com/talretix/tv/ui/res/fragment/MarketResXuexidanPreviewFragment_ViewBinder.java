/*
 * Butter Knife view binder whose bind delegates to a MarketResXuexidanPreviewFragmentUnbinder
 * built from the target, finder and source.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResXuexidanPreviewFragment_ViewBinder implements ViewBinder<MarketResXuexidanPreviewFragment> {
    @Override
    public Unbinder bind(Finder finder, MarketResXuexidanPreviewFragment target, Object source) {
        return new MarketResXuexidanPreviewFragmentUnbinder<>(target, finder, source);
    }
}
