/*
 * Binds four views of the resource-details screen and their click actions onto a
 * MyResourceDetails_New, and clears them again. inject looks each view up by id in source, casts
 * it to the field's widget type and stores it on target. For iv_menu and rl_back_mydb it also
 * attaches a click listener that calls showDialog or onBack. reset nulls the same four fields, so
 * it pairs with inject on the same target.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyResourceDetails_New$$ViewInjector<T extends com.lanvovex.marketresource.tv.parent.avtivity.MyResourceDetails_New> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // a layout lacking any of these ids stops injection right here.
        view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = (LinearLayout) finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = (View) finder.findRequiredView(source, R.id.tv_retitle1111, "field 'tv_retitle1111'");
        target.tv_retitle1111 = (TextView) finder.castView(view, R.id.tv_retitle1111, "field 'tv_retitle1111'");
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'showDialog'");
        target.iv_menu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double press calls showDialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.showDialog();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_back_mydb, "field 'rl_back_mydb' and method 'onBack'");
        target.rl_back_mydb = (ImageButton) finder.castView(view, R.id.rl_back_mydb, "field 'rl_back_mydb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onBack();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, still holding target.
     */
    @Override public void reset(T target) {
        target.titlebar = null;
        target.tv_retitle1111 = null;
        target.iv_menu = null;
        target.rl_back_mydb = null;
    }
}
