/*
 * Binds ViewHistoryLeanbackActivity's clear button. The required view is found, cast into
 * target.clear, recorded on the unbinder, and given a ClearClickListener2 that holds this binder
 * and the target.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ViewHistoryLeanbackActivity$$ViewBinder<T extends ViewHistoryLeanbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHistoryLeanbackUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClearClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    unbinder.clearView = view;
    view.setOnClickListener(new ClearClickListener2(this, target));
    return unbinder;
  }

  /**
   * This method is protected so that a subclass can supply its own unbinder type.
   */
  protected ViewHistoryLeanbackUnbinder<T> createUnbinder(T target) {
    return new ViewHistoryLeanbackUnbinder<T>(target);
  }
}
