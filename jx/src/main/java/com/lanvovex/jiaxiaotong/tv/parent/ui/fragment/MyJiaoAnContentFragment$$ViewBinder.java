/*
 * Binds the fragment's required open button, casts it into the target's open field and attaches a
 * click listener that is built from this binder and the target. The bound view is also recorded in
 * the unbinder that is returned.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyJiaoAnContentFragment$$ViewBinder<T extends MyJiaoAnContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the view found below can be stored in it before it is
    // returned.
    OpenButtonUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131886184, "field 'open' and method 'onOpen'");
    target.open = finder.castView(view, 2131886184, "field 'open'");
    unbinder.openView = view;
    view.setOnClickListener(new OpenButtonClickListener(this, target));
    return unbinder;
  }

  protected OpenButtonUnbinder<T> createUnbinder(T target) {
    return new OpenButtonUnbinder<>(target);
  }
}
