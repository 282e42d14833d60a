/*
 * Implements ButterKnife's ViewBinder for PinDaoResourcesLeanbackActivity. bind looks up and casts
 * the five required views into the target's fields. The search button gets both a click listener
 * and a focus-change listener, and is recorded on the holder that bind returns as its Unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PinDaoResourcesLeanbackActivity$$ViewBinder<T extends PinDaoResourcesLeanbackActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so the search view can be stored on it before it is returned.
        PinDaoResourcesBindingHolder<T> holder = createBinding(target);
        View view;
        view = finder.findRequiredView(source, 2131886262, "field 'left'");
        target.left = finder.castView(view, 2131886262, "field 'left'");
        // One lookup serves the field and both handler methods named in the description.
        view = finder.findRequiredView(source, 2131886216,
                "field 'search', method 'onSearchClick', and method 'onSearchFocus'");
        target.search = finder.castView(view, 2131886216, "field 'search'");
        holder.searchView = view;
        view.setOnClickListener(new ResourcesSearchClickListener(
                 this, target));
        // Focus changes on the search button are routed back to the target along with its clicks.
        view.setOnFocusChangeListener(new ResourcesSearchFocusListener(
                 this, target));
        view = finder.findRequiredView(source, 2131886130, "field 'iv_image'");
        target.iv_image = finder.castView(view, 2131886130, "field 'iv_image'");
        view = finder.findRequiredView(source, 2131886182, "field 'name'");
        target.name = finder.castView(view, 2131886182, "field 'name'");
        view = finder.findRequiredView(source, 2131886099, "field 'content'");
        target.content = finder.castView(view, 2131886099, "field 'content'");
        // A missing required view would have failed its lookup before this point.
        return holder;
    }

    /**
     * Protected so a subclass can return a different holder.
     */
    protected PinDaoResourcesBindingHolder<T> createBinding(T target) {
        return new PinDaoResourcesBindingHolder<>(target);
    }
}
