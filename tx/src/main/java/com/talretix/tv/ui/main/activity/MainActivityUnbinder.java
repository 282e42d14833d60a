/*
 * ButterKnife binding for MainActivity: the constructor looks up six required views by id and
 * assigns them to the activity's fields, and unbind nulls those fields and the target. Because
 * target doubles as the bound flag, a second unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.CustomFrameLayout;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;
import com.open.androidtvwidget.view.OpenTabHost;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each quoted string names the field in the error Finder raises when that view is missing or of
   * the wrong type.
   */
  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'view_tab'", OpenTabHost.class);
    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    target.view_tab_res = finder.findRequiredViewAsType(source, R.id.tab_res, "field 'view_tab_res'", ViewpagerTabLayout.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'view_time'", TextView.class);
    target.view_wifi = finder.findRequiredViewAsType(source, R.id.wifi, "field 'view_wifi'", ImageView.class);
    target.view_customframelayout = finder.findRequiredViewAsType(source, R.id.customframelayout, "field 'view_customframelayout'", CustomFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_tab = null;
    target.view_viewpager = null;
    target.view_tab_res = null;
    target.view_time = null;
    target.view_wifi = null;
    target.view_customframelayout = null;

    this.target = null;
  }
}
