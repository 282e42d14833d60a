/*
 * Performs ButterKnife binding for the list row holder. bind looks up the required checkbox view
 * by id, casts it into target.biaoqian, records it in the returned ViewBindingHolder and installs
 * a BiaoQianClickListener built from this binder and the target.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BiaoQianDialog$ViewHolder$$ViewBinder<T extends BiaoQianDialog$ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBindingHolder<T> viewBinding = createViewHolder(target);
    View view;
    // findRequiredView fails at bind time, with this description, when the id is missing from
    // source.
    view = finder.findRequiredView(source, 2131886591, "field 'biaoqian' and method 'onItemClick'");
    target.biaoqian = finder.castView(view, 2131886591, "field 'biaoqian'");
    viewBinding.view = view;
    view.setOnClickListener(new BiaoQianClickListener(this, target));
    return viewBinding;
  }

  protected ViewBindingHolder<T> createViewHolder(T target) {
    return new ViewBindingHolder<>(target);
  }
}
