/*
 * Fills the pager and counter fields of a MyShiJuanContentFragment from the given source and
 * returns a new unbinder for it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Binds mViewpager and talretix by id. Both are required, so binding fails if either is missing from
 * the layout.
 */
public class MyShiJuanContentFragment$$ViewBinder<T extends MyShiJuanContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // As in the other binders, castView converts the found views to ViewPager and TextView, and
    // the quoted field names appear in any binding error.
    MyShiJuanContentFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.talretix, "field 'talretix'");
    target.talretix = finder.castView(view, R.id.talretix, "field 'talretix'");
    return unbinder;
  }

  protected MyShiJuanContentFragmentUnbinder<T> createUnbinder(T target) {
    return new MyShiJuanContentFragmentUnbinder<T>(target);
  }
}
