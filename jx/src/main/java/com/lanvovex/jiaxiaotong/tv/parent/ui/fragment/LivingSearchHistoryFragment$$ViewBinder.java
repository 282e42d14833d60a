/*
 * Binds the two views of LivingSearchHistoryFragment by id, writing them straight into its
 * package-private fields. Through findRequiredView, ButterKnife fails with the given description
 * if either id is missing from the layout. The unbinder comes from createUnbinder, which a
 * subclass can override.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivingSearchHistoryFragment$$ViewBinder<T extends LivingSearchHistoryFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        FragmentUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The description string names the field in any error raised for a missing view.
        view = finder.findRequiredView(source, R.id.id_recycleview_history, "field 'mRecycleviewHistory'");
        target.mRecycleviewHistory = finder.castView(view, R.id.id_recycleview_history, "field 'mRecycleviewHistory'");

        view = finder.findRequiredView(source, R.id.empty_history, "field 'empty_history'");
        target.empty_history = finder.castView(view, R.id.empty_history, "field 'empty_history'");

        return unbinder;
    }

    /**
     * Hook that returns the Unbinder for the target; bind always returns its result.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

}
