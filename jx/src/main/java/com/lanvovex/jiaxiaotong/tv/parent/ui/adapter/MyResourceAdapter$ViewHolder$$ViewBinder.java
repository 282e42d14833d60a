/*
 * Fills a resource row holder's seven view fields from the row view, each lookup failing with the
 * quoted field description when its id is missing. Only item_view gets click and focus listeners,
 * and the unbinder keeps that view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyResourceAdapter$ViewHolder$$ViewBinder<T extends MyResourceAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyResourceUnbinder<T> unbinder = createBinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu'");
        target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
        view = finder.findRequiredView(source, R.id.jiage, "field 'jiage'");
        target.jiage = finder.castView(view, R.id.jiage, "field 'jiage'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.item_view, "field 'item_view', method 'OnItemClick', and method 'onFocusChanged'");
        target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
        // The unbinder keeps item_view, the view that carries both listeners.
        unbinder.sourceView = view;
        view.setOnClickListener(new MyResourceItemClickListener(this, target));
        view.setOnFocusChangeListener(new MyResourceFocusListener(this, target));
        // cover is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = view;
        return unbinder;
    }

    /**
     * Subclasses may override this to supply another unbinder.
     */
    protected MyResourceUnbinder<T> createBinder(T target) {
        return new MyResourceUnbinder<T>(target);
    }
}
