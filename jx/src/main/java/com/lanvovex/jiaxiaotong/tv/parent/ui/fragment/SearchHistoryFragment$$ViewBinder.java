/*
 * Binds SearchHistoryFragment's two required views. bind gets the unbinder from createUnbinder,
 * then finds mRecycleview_history and empty_history in source, casts them and writes them into the
 * target's fields. The quoted names are what the finder reports when a view is missing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SearchHistoryFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecycleviewHistory = finder.castView((View) finder.findRequiredView(source, R.id.mRecycleview_history, "field 'mRecycleviewHistory'"), R.id.mRecycleview_history, "field 'mRecycleviewHistory'");
    target.empty_history = finder.castView((View) finder.findRequiredView(source, R.id.empty_history, "field 'empty_history'"), R.id.empty_history, "field 'empty_history'");
    return unbinder;
  }

  /**
   * Overridable hook for the unbinder that bind returns.
   */
  protected SearchHistoryFragmentUnbinder<T> createUnbinder(T target) {
    return new SearchHistoryFragmentUnbinder<T>(target);
  }
}
