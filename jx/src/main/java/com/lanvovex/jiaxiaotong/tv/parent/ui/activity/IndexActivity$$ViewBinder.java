/*
 * Binds IndexActivity's single image view: bind finds it in the source, casts it into
 * target.iv_image, and returns an unbinder from the overridable createUnbinder factory; it
 * attaches no listeners.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IndexActivity$$ViewBinder<T extends IndexActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    IndexActivityUnbinder<T> unbinder = createUnbinder(target);
    target.iv_image = finder.castView(finder.findRequiredView(source, 2131886130, "field 'iv_image'"), 2131886130, "field 'iv_image'");
    return unbinder;
  }

  protected IndexActivityUnbinder<T> createUnbinder(T target) {
    return new IndexActivityUnbinder<T>(target);
  }
}
