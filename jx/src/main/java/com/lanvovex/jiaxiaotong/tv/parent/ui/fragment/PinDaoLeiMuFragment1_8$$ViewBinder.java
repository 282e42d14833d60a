/*
 * Butter Knife view binder for PinDaoLeiMuFragment1_8. It finds five required views by numeric id,
 * for the fields btn_pre, btn_next, tv_page_indicator, ll_buttom and mRecyclerView, casts each to
 * its field's type and assigns it directly, so those fields must not be private. If any view is
 * missing, findRequiredView throws and names the field.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PinDaoLeiMuFragment1_8$$ViewBinder<T extends PinDaoLeiMuFragment1_8> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PinDaoLeiMuFragment1_8Unbinder<T> unbinder = createUnbinder(target);
    target.btn_pre = finder.castView(finder.findRequiredView(source, 2131886465, "field 'btn_pre'"), 2131886465, "field 'btn_pre'");
    target.btn_next = finder.castView(finder.findRequiredView(source, 2131886467, "field 'btn_next'"), 2131886467, "field 'btn_next'");
    target.tv_page_indicator = finder.castView(finder.findRequiredView(source, 2131886540, "field 'tv_page_indicator'"), 2131886540, "field 'tv_page_indicator'");
    target.ll_buttom = finder.castView(finder.findRequiredView(source, 2131886541, "field 'll_buttom'"), 2131886541, "field 'll_buttom'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, 2131886203, "field 'mRecyclerView'"), 2131886203, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own unbinder.
   */
  protected PinDaoLeiMuFragment1_8Unbinder<T> createUnbinder(T target) {
    return new PinDaoLeiMuFragment1_8Unbinder<>(target);
  }
}
