/*
 * Fills the three view fields of a PinDaoListAdapter holder from its layout and returns the
 * unbinder that createBinder builds, so overriding createBinder changes what bind returns.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Binds the title, icon and item_view, but wires no listeners and records no source view.
 */
public class PinDaoListAdapter$ViewHolder$$ViewBinder<T extends PinDaoListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, so a missing view throws before it is returned.
        PinDaoListUnbinder<T> unbinder = createBinder(target);
        View view;
        // Each lookup must find its id, and castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        // mIcon is taken from R.id.image.
        view = finder.findRequiredView(source, R.id.image, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.image, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
        target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
        return unbinder;
    }

    protected PinDaoListUnbinder<T> createBinder(T target) {
        return new PinDaoListUnbinder<T>(target);
    }
}
