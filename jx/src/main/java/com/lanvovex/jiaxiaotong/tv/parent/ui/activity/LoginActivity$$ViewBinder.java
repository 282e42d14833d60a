/*
 * Binds the view with id viewpager from the source into the target's viewpager field as a
 * ViewPager, then returns an unbinder built for that target; ButterKnife's findRequiredView and
 * castView throw if the view is missing or has another type.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginActivityUnbinder<T> unbinder = createUnbinder(target);
    target.viewpager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected LoginActivityUnbinder<T> createUnbinder(T target) {
    return new LoginActivityUnbinder<T>(target);
  }
}
