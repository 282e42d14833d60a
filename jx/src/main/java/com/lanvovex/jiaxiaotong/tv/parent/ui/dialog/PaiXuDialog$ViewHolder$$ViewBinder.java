/*
 * Binds the sort-option holder's paixu checkbox for ButterKnife. It finds the required view, casts
 * it into the target's field, keeps it on the unbinder for release, and sends debounced clicks to
 * onItemClick.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PaiXuDialog$ViewHolder$$ViewBinder<T extends PaiXuDialog$ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PaiXuDialog$ViewHolder$$Unbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131886186, "field 'paixu' and method 'onItemClick'");
    target.paixu = finder.castView(view, 2131886186, "field 'paixu'");
    unbinder.view2131886186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept protected and overridable because the class is not final, so a subclass can return its
   * own unbinder for the same target.
   */
  protected PaiXuDialog$ViewHolder$$Unbinder<T> createUnbinder(T target) {
    return new PaiXuDialog$ViewHolder$$Unbinder<T>(target);
  }
}
