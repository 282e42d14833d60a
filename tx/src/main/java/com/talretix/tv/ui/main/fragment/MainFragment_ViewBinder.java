/*
 * Binds a MainFragment's views by creating a MainFragmentUnbinder, whose constructor does the
 * lookups and whose unbind clears them.
 */
package com.talretix.tv.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
    @Override
    public Unbinder bind(Finder finder, MainFragment target, Object source) {
        return new MainFragmentUnbinder<>(target, finder, source);
    }
}
