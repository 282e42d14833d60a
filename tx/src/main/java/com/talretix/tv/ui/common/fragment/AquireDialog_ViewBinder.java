/*
 * Lets ButterKnife bind an AquireDialog by returning an AquireDialogBinder, which serves as the
 * Unbinder.
 */
package com.talretix.tv.ui.common.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class AquireDialog_ViewBinder implements butterknife.internal.ViewBinder<AquireDialog> {
    @Override
    public Unbinder bind(Finder finder, AquireDialog target, Object source) {
        return new AquireDialogBinder<>(target, finder, source);
    }
}
