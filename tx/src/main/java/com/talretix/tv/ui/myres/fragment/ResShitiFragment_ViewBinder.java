/*
 * Gives ButterKnife a ResShitiFragmentBinder, which binds the annotated views of a
 * ResShitiFragment and is returned as its Unbinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResShitiFragment_ViewBinder
        implements ViewBinder<ResShitiFragment> {
    @Override
    public Unbinder bind(Finder finder, ResShitiFragment target, Object source) {
        return new ResShitiFragmentBinder<>(target, finder, source);
    }
}
