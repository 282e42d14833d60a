/*
 * Binds the six views of ChooseContactFragment's layout into its fields and routes two click
 * handlers to it. inject looks up each required view by id, casts it to the field's type and
 * stores it. The back and OK buttons get their listeners here. reset nulls every field that inject
 * set, so the fragment holds no views after its view is gone.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.Sidebar;

/**
 * Generated by ButterKnife for ChooseContactFragment; ButterKnife.inject in that fragment's
 * onCreateView calls inject with the inflated view as source.
 */
public class ChooseContactFragment$$ViewInjector<T extends com.lanvovex.marketresource.tv.parent.fragment.ChooseContactFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so the back and OK rows must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_back_seletag, "field 'rl_back_seletag' and method 'back'");
        target.rl_back_seletag = finder.castView(view, R.id.rl_back_seletag, "field 'rl_back_seletag'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap on back or OK runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_seltagok, "field 'rl_seltagok' and method 'ok'");
        target.rl_seltagok = finder.castView(view, R.id.rl_seltagok, "field 'rl_seltagok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ok();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    }

    /**
     * Called when the binding is released; nulls every field inject set so the fragment keeps no
     * references to views.
     */
    @Override public void reset(T target) {
        target.rl_back_seletag = null;
        target.rl_seltagok = null;
        target.edit_search = null;
        target.list = null;
        target.tv_empty = null;
        target.sidebar = null;
    }
}
