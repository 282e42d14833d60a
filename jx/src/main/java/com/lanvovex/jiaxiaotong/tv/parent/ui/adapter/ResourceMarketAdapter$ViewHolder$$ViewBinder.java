/*
 * Wires a resource-market ViewHolder to its row layout. Each field is looked up by id in source
 * and cast to the field's type. The item_view row gets click and focus listeners that forward to
 * the holder's OnItemClick and onFocusChanged. Every lookup is required, so a layout missing any
 * of these ids fails during bind rather than later on a null field.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ResourceMarketAdapter$ViewHolder$$ViewBinder<T extends ResourceMarketAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ResourceMarketViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    target.huoqu = finder.castView(finder.findRequiredView(source, R.id.huoqu, "field 'huoqu'"), R.id.huoqu, "field 'huoqu'");
    target.jiage = finder.castView(finder.findRequiredView(source, R.id.jiage, "field 'jiage'"), R.id.jiage, "field 'jiage'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    View view;
    // item_view is fetched once and reused: the same view goes into the field, is kept on the
    // unbinder and gets both listeners.
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view', method 'OnItemClick', and method 'onFocusChanged'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
    unbinder.boundView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession before they reach
    // OnItemClick.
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
    // No cast is needed here because the cover field is a plain View.
    target.cover = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    return unbinder;
  }

  protected ResourceMarketViewHolderUnbinder<T> createUnbinder(T target) {
    return new ResourceMarketViewHolderUnbinder<T>(target);
  }
}
