/*
 * Butter Knife view binder for PinDaoLeiMuFragment. It finds four required views by numeric id in
 * the source, casts each one and assigns it directly to the target's fields, so those fields must
 * not be private. findRequiredView throws if a view is missing and names the field in its message.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PinDaoLeiMuFragment$$ViewBinder<T extends PinDaoLeiMuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PinDaoLeiMuFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.btn_pre = finder.castView(finder.findRequiredView(source, 2131886465, "field 'btn_pre'"), 2131886465, "field 'btn_pre'");
    target.btn_next = finder.castView(finder.findRequiredView(source, 2131886467, "field 'btn_next'"), 2131886467, "field 'btn_next'");
    target.tv_page_indicator = finder.castView(finder.findRequiredView(source, 2131886540, "field 'tv_page_indicator'"), 2131886540, "field 'tv_page_indicator'");
    target.ll_buttom = finder.castView(finder.findRequiredView(source, 2131886541, "field 'll_buttom'"), 2131886541, "field 'll_buttom'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder.
   */
  protected PinDaoLeiMuFragmentUnbinder<T> createUnbinder(T target) {
    return new PinDaoLeiMuFragmentUnbinder<>(target);
  }
}
