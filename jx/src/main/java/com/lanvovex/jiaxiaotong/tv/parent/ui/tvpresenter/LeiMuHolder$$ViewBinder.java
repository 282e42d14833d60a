/*
 * Wires a LeiMuHolder's text view from its item view: bind gets the unbinder from the overridable
 * createUnbinder, finds the required view by id, casts it into the holder's field and returns the
 * unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LeiMuHolder$$ViewBinder<T extends LeiMuHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    LeiMuHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_leimu, "field 'tv_leimu'");
    target.tv_leimu = finder.castView(view, R.id.tv_leimu, "field 'tv_leimu'");

    return unbinder;
  }

  protected LeiMuHolderUnbinder<T> createUnbinder(T target) {
    return new LeiMuHolderUnbinder<>(target);
  }
}
