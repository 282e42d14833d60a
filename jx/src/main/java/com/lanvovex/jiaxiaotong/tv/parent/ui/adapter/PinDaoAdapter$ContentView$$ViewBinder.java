/*
 * Fills a channel tile holder's textView, image, item_view and cover fields from the tile view,
 * with textView looked up under the content id. Click and focus listeners go only on item_view,
 * which the unbinder keeps, and a missing id fails with the quoted description.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class PinDaoAdapter$ContentView$$ViewBinder<T extends PinDaoAdapter.ContentView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PinDaoUnbinder<T> unbinder = createBinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'textView'");
        target.textView = finder.castView(view, R.id.content, "field 'textView'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.item_view, "field 'item_view', method 'onItemClick', and method 'onFocusChanged'");
        target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
        unbinder.sourceView = view;
        view.setOnClickListener(new PinDaoItemClickListener(this, target));
        view.setOnFocusChangeListener(new PinDaoFocusListener(this, target));
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        // cover is kept as a plain View without a cast.
        target.cover = view;
        return unbinder;
    }

    /**
     * Subclasses may override this to supply another unbinder.
     */
    protected PinDaoUnbinder<T> createBinder(T target) {
        return new PinDaoUnbinder<T>(target);
    }
}
