/*
 * Lets ButterKnife bind a SwitchOrgFragment by building a new SwitchOrgFragment_ViewBinding on
 * each bind call and returning it as the Unbinder.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchOrgFragment_ViewBinder implements ViewBinder<SwitchOrgFragment> {
    @Override
    public Unbinder bind(Finder finder, SwitchOrgFragment target, Object source) {
        return new SwitchOrgFragment_ViewBinding<>(target, finder, source);
    }
}
