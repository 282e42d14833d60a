/*
 * Implements ButterKnife's ViewBinder for PinDaoActivity1_8. bind finds each required view in the
 * source by its resource id, casts it to the type of the matching target field and assigns it. It
 * also wires the search button's click to a listener, and records that view on the holder that
 * bind returns as its Unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;

/**
 * T is bounded to PinDaoActivity1_8 so bind can assign that activity's package-private view fields
 * directly.
 */
public class PinDaoActivity1_8$$ViewBinder<T extends PinDaoActivity1_8>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is made before any lookup so the search view can be stored on it before it is
        // returned.
        PinDaoActivityBindingHolder<T> holder = createBinding(target);
        View view;
        // findRequiredView fails instead of returning null when the id is not found in source; the
        // description string names the field in that failure message.
        view = finder.findRequiredView(source, 2131886262, "field 'left'");
        target.left = finder.castView(view, 2131886262, "field 'left'");
        // The description ties this single view to both the search field and the onSearchClick
        // method, so both are handled from this one lookup.
        view = finder.findRequiredView(source, 2131886216,
                "field 'search' and method 'onSearchClick'");
        target.search = finder.castView(view, 2131886216, "field 'search'");
        // Kept on the holder so the view stays reachable through the returned Unbinder after bind
        // finishes.
        holder.searchView = view;
        // The listener is built from both this binder and the target, so a click can be routed
        // back to the target activity.
        view.setOnClickListener(new PinDaoSearchClickListener(
                 this, target));
        view = finder.findRequiredView(source, 2131886130, "field 'iv_image'");
        target.iv_image = finder.castView(view, 2131886130, "field 'iv_image'");
        view = finder.findRequiredView(source, 2131886182, "field 'name'");
        target.name = finder.castView(view, 2131886182, "field 'name'");
        view = finder.findRequiredView(source, 2131886099, "field 'content'");
        target.content = finder.castView(view, 2131886099, "field 'content'");
        view = finder.findRequiredView(source, 2131886235, "field 'tv_price'");
        target.tv_price = finder.castView(view, 2131886235, "field 'tv_price'");
        view = finder.findRequiredView(source, 2131886454, "field 'tv_deadtime'");
        target.tv_deadtime = finder.castView(view, 2131886454, "field 'tv_deadtime'");
        view = finder.findRequiredView(source, 2131886087, "field 'btn_buy'");
        target.btn_buy = finder.castView(view, 2131886087, "field 'btn_buy'");
        view = finder.findRequiredView(source, 2131886203, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, 2131886203, "field 'recyclerview'");
        view = finder.findRequiredView(source, 2131886465, "field 'btn_pre'");
        target.btn_pre = finder.castView(view, 2131886465, "field 'btn_pre'");
        view = finder.findRequiredView(source, 2131886467, "field 'btn_next'");
        target.btn_next = finder.castView(view, 2131886467, "field 'btn_next'");
        view = finder.findRequiredView(source, 2131886540, "field 'tv_page_indicator'");
        target.tv_page_indicator = finder.castView(view, 2131886540, "field 'tv_page_indicator'");
        view = finder.findRequiredView(source, 2131886541, "field 'll_buttom'");
        target.ll_buttom = finder.castView(view, 2131886541, "field 'll_buttom'");
        view = finder.findRequiredView(source, 2131886232, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, 2131886232, "field 'tv_empty'");
        view = finder.findRequiredView(source, 2131886213, "field 'mRootView'");
        target.mRootView = finder.castView(view, 2131886213, "field 'mRootView'");
        // Every target field has been assigned at this point; a missing view would already have
        // failed above.
        return holder;
    }

    /**
     * Protected so a subclass can supply its own holder; bind calls it once per binding.
     */
    protected PinDaoActivityBindingHolder<T> createBinding(T target) {
        return new PinDaoActivityBindingHolder<>(target);
    }
}
