/*
 * Binds five views from the source into the target activity's fields: the root LinearLayout, the
 * left and right FrameLayout containers, the divider LinearLayout and the divider ImageView. Every
 * lookup uses findRequiredView, so each id must exist in whichever layout was set, and castView
 * fails on a type mismatch. The unbinder comes from createUnbinder, which subclasses can override;
 * it is created before any field is assigned and is returned after all five assignments succeed.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyResourceDetailActivity$$ViewBinder<T extends MyResourceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ResourceDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    target.rootview = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.rootview, "field 'rootview'"), R.id.rootview, "field 'rootview'");
    target.fragment_left = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fragment_left, "field 'fragment_left'"), R.id.fragment_left, "field 'fragment_left'");
    target.ll_divider = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_divider, "field 'll_divider'"), R.id.ll_divider, "field 'll_divider'");
    target.iv_divider = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_divider, "field 'iv_divider'"), R.id.iv_divider, "field 'iv_divider'");
    target.fragment_right = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fragment_right, "field 'fragment_right'"), R.id.fragment_right, "field 'fragment_right'");
    return unbinder;
  }

  protected ResourceDetailActivityUnbinder<T> createUnbinder(T target) {
    return new ResourceDetailActivityUnbinder<T>(target);
  }
}
