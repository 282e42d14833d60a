/*
 * Binds ContactsFragment's search field, list, empty label and sidebar. inject finds each required
 * view by id in the source and casts it into the target field, and reset nulls all four. No click
 * listeners are attached here.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.Sidebar;

public class ContactsFragment$$ViewInjector<T extends ContactsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
        // The id is list_contats while the field is list, and the description string names the
        // field for the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.list_contats, "field 'list'");
        target.list = finder.castView(view, R.id.list_contats, "field 'list'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    }

    @Override
    public void reset(T target) {
        target.edit_search = null;
        target.list = null;
        target.tv_empty = null;
        target.sidebar = null;
    }
}
