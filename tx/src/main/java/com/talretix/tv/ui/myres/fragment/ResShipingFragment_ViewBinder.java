/*
 * Gives ButterKnife a ResShipingFragmentBinder, which binds the annotated views of a
 * ResShipingFragment and is returned as its Unbinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResShipingFragment_ViewBinder
        implements ViewBinder<ResShipingFragment> {
    @Override
    public Unbinder bind(Finder finder, ResShipingFragment target, Object source) {
        return new ResShipingFragmentBinder<>(target, finder, source);
    }
}
