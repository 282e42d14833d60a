/*
 * Lets ButterKnife bind a RemindDialog by returning a RemindDialogBinder, which serves as the
 * Unbinder.
 */
package com.talretix.tv.ui.common.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class RemindDialog_ViewBinder implements butterknife.internal.ViewBinder<RemindDialog> {
    @Override
    public Unbinder bind(Finder finder, RemindDialog target, Object source) {
        return new RemindDialogBinder<>(target, finder, source);
    }
}
