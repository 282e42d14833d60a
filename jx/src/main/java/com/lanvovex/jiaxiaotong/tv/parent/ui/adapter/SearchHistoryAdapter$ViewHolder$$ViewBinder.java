/*
 * Binds a search-history row. The content view is fetched once, stored in the holder's content
 * field, recorded on the unbinder and given click and focus listeners that call onItemClick and
 * onFocusChanged. content is a required view, so a layout without it fails at bind time.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    SearchHistoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content', method 'onItemClick', and method 'onFocusChanged'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    unbinder.boundView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession before they reach
    // onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.onItemClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p0, p1);
      }
    });
    return unbinder;
  }

  protected SearchHistoryViewHolderUnbinder<T> createUnbinder(T target) {
    return new SearchHistoryViewHolderUnbinder<T>(target);
  }
}
