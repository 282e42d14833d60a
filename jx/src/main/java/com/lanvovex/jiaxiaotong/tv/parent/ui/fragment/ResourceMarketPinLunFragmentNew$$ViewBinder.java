/*
 * Binds the two required views of ResourceMarketPinLunFragmentNew. bind first gets the unbinder
 * from createUnbinder, then finds recycleview and empty in source by id, casts them and assigns
 * them to the target's fields. The quoted field names are the descriptions the finder reports when
 * a view is missing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ResourceMarketPinLunFragmentNew$$ViewBinder<T extends ResourceMarketPinLunFragmentNew> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PinLunFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.recycleview = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'");
        target.empty = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass can supply a different unbinder for bind to return.
     */
    protected PinLunFragmentUnbinder<T> createUnbinder(T target) {
        return new PinLunFragmentUnbinder<T>(target);
    }
}
