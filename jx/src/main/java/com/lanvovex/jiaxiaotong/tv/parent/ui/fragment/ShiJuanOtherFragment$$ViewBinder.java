/*
 * Butter Knife view binder for ShiJuanOtherFragment. It looks up the scroll view, content
 * container, HTML text view and type label by id in the inflated source, casts each one, assigns
 * it to the matching fragment field, and returns an unbinder created for the target.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ShiJuanOtherFragment$$ViewBinder<T extends ShiJuanOtherFragment> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {

        // The unbinder is created before the fields are assigned and is the value the caller
        // keeps.
        ShiJuanOtherFragmentUnbinder<T> unbinder = createHolder(target);



        // Each view is looked up as required, so a layout lacking any of these ids makes binding
        // fail with a message that names the field.
        target.scrollview = finder.castView((View)finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        target.content_container = finder.castView((View)finder.findRequiredView(source, R.id.content_container, "field 'content_container'"), R.id.content_container, "field 'content_container'");
        target.webview_content = finder.castView((View)finder.findRequiredView(source, R.id.webview_content, "field 'webview_content'"), R.id.webview_content, "field 'webview_content'");
        target.zongTiType = finder.castView((View)finder.findRequiredView(source, R.id.zongTiType, "field 'zongTiType'"), R.id.zongTiType, "field 'zongTiType'");



        return unbinder;
    }
    /**
     * Protected, so a subclass binder can return its own unbinder type.
     */
    protected ShiJuanOtherFragmentUnbinder<T> createHolder(T target) {
        return new ShiJuanOtherFragmentUnbinder(target);
    }
}
