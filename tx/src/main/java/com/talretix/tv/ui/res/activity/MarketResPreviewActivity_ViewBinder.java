/*
 * Connects ButterKnife's binding step for MarketResPreviewActivity to MarketResPreviewBinder,
 * which gets the target, finder and source and is returned as the Unbinder.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResPreviewActivity_ViewBinder implements ViewBinder<MarketResPreviewActivity> {
    @Override
    public Unbinder bind(Finder finder, MarketResPreviewActivity target, Object source) {
        return new MarketResPreviewBinder<>(target, finder, source);
    }
}
