/*
 * Lets ButterKnife bind a ConfirmDialog by returning a ConfirmDialogBinder, which serves as the
 * Unbinder.
 */
package com.talretix.tv.ui.common.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class ConfirmDialog_ViewBinder implements butterknife.internal.ViewBinder<ConfirmDialog> {
    @Override
    public Unbinder bind(Finder finder, ConfirmDialog target, Object source) {
        return new ConfirmDialogBinder<>(target, finder, source);
    }
}
