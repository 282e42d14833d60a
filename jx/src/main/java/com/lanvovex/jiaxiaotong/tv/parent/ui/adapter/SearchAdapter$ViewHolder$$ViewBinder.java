/*
 * Binds a SearchAdapter row. The view with id content fills the holder's textView field, and image
 * and cover are looked up the same way. item_view gets click and focus listeners that call the
 * holder's OnItemClick and onFocusChanged. Required lookups fail at bind time when the layout
 * lacks an id.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SearchViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The field is named textView but takes the view with id content; the description uses the
    // field name, so errors point at textView.
    target.textView = finder.castView(finder.findRequiredView(source, R.id.content, "field 'textView'"), R.id.content, "field 'textView'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    View view;
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view', method 'OnItemClick', and method 'onFocusChanged'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
    // The clickable view is kept on the unbinder returned from bind.
    unbinder.boundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.OnItemClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p0, p1);
      }
    });
    target.cover = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    return unbinder;
  }

  protected SearchViewHolderUnbinder<T> createUnbinder(T target) {
    return new SearchViewHolderUnbinder<T>(target);
  }
}
