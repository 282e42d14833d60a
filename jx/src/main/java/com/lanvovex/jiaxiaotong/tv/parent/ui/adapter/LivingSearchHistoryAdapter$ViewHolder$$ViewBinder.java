/*
 * Connects a search-history row holder to its view: the required content view is cast into the
 * holder's content field and given click and focus listeners built from this binder and the
 * holder, and the returned unbinder keeps that view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LivingSearchHistoryAdapter$ViewHolder$$ViewBinder<T extends LivingSearchHistoryAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        LivingSearchUnbinder<T> unbinder = createBinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content', method 'onItemClick', and method 'onFocusChanged'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        unbinder.sourceView = view;
        view.setOnClickListener(new LivingSearchItemClickListener(this, target));
        view.setOnFocusChangeListener(new LivingSearchFocusListener(this, target));
        return unbinder;
    }

    /**
     * Subclasses may override this to supply another unbinder.
     */
    protected LivingSearchUnbinder<T> createBinder(T target) {
        return new LivingSearchUnbinder<T>(target);
    }
}
