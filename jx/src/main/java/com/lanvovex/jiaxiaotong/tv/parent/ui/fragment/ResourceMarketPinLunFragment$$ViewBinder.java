/*
 * Binds the comment list and the empty-state layout of the resource comment fragment by resource
 * id and returns an unbinder for them.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceMarketPinLunFragment$$ViewBinder<T extends ResourceMarketPinLunFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    // The unbinder is created first and returned only after both fields are set; a missing or
    // wrongly typed view throws before that return.
    ResourceMarketPinLunFragment$$ViewBinder$InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131820650, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, 2131820650, "field 'recycleview'");
    view = (View) finder.findRequiredView(source, 2131820616, "field 'empty'");
    target.empty = (LinearLayout) finder.castView(view, 2131820616, "field 'empty'");
    return innerUnbinder;
  }

  protected ResourceMarketPinLunFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new ResourceMarketPinLunFragment$$ViewBinder$InnerUnbinder<>(target);
  }
}
