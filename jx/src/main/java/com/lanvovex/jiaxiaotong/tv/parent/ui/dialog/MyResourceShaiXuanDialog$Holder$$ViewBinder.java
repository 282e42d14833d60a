/*
 * Binds the holder's checkbox for ButterKnife. It finds the required view in the source, casts it
 * into the target's checkbox field, keeps it on the unbinder so it can be released later, and
 * routes clicks to the target's onItemClick.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResourceShaiXuanDialog$Holder$$ViewBinder<T extends MyResourceShaiXuanDialog$Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MyResourceShaiXuanDialog$Holder$$Unbinder<T> unbinder = new MyResourceShaiXuanDialog$Holder$$Unbinder<T>(target);
    View view;
    view = finder.findRequiredView(source, 2131886351, "field 'checkbox' and method 'onItemClick'");
    target.checkbox = finder.castView(view, 2131886351, "field 'checkbox'");
    unbinder.view2131886351 = view;
    // The debouncing listener ignores a repeated click that comes before the previous one has been
    // handled, so a quick double press calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    return unbinder;
  }
}
