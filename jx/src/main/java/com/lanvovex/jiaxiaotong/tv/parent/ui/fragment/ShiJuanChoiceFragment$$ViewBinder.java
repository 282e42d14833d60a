/*
 * Binds the question fragment's container layout by resource id and returns an unbinder for it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShiJuanChoiceFragment$$ViewBinder<T extends ShiJuanChoiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    // The unbinder is made first; a missing or wrongly typed container throws before it is
    // returned.
    ShiJuanChoiceFragment$$ViewBinder$InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131820559, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, 2131820559, "field 'container'");
    return innerUnbinder;
  }

  protected ShiJuanChoiceFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new ShiJuanChoiceFragment$$ViewBinder$InnerUnbinder<>(target);
  }
}
