/*
 * Gives ButterKnife a ResShijuanFragmentBinder, which binds the annotated views of a
 * ResShijuanFragment and is returned as its Unbinder.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResShijuanFragment_ViewBinder
        implements ViewBinder<ResShijuanFragment> {
    @Override
    public Unbinder bind(Finder finder, ResShijuanFragment target, Object source) {
        return new ResShijuanFragmentBinder<>(target, finder, source);
    }
}
