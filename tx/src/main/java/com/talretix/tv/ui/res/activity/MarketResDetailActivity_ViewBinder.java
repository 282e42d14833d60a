/*
 * Connects ButterKnife's binding step for MarketResDetailActivity to MarketResDetailBinder, which
 * gets the target, finder and source and is returned as the Unbinder.
 */
package com.talretix.tv.ui.res.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketResDetailActivity_ViewBinder implements ViewBinder<MarketResDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, MarketResDetailActivity target, Object source) {
        return new MarketResDetailBinder<>(target, finder, source);
    }
}
