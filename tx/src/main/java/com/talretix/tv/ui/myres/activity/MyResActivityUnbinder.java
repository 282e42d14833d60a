/*
 * Looks up the views a MyResActivity needs, stores them in its fields, and wires a debounced click
 * on the search view to onSearchClick; unbind reverses all of this. Construct it once per target.
 * Unbind may be called only once, and afterwards the target's view fields are null.
 */
package com.talretix.tv.ui.myres.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.open.androidtvwidget.view.OpenTabHost;

public class MyResActivityUnbinder<T extends MyResActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener, because the search view is not stored
   * on the target.
   */
  private View viewSearch;

  public MyResActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mOpenTabHost = finder.findRequiredViewAsType(source, R.id.my_res_tab_host, "field 'mOpenTabHost'", OpenTabHost.class);
    target.totalRedord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'totalRedord'", TextView.class);
    target.currentPage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'currentPage'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of acting on a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.mContent = null;
    target.mOpenTabHost = null;
    target.totalRedord = null;
    target.currentPage = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
