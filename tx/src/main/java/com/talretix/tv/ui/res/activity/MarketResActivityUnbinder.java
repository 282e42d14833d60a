/*
 * Connects a MarketResActivity to its layout. The constructor looks up each view by id through the
 * Finder, stores it in the activity's fields and wires the search button; unbind later clears all
 * of that. Each lookup uses a required-view call, so a missing view fails binding at once instead
 * of leaving a null field. unbind must follow the constructor and may run only once, because a
 * second call finds target already null and throws.
 */
package com.talretix.tv.ui.res.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.CustomFrameLayout;
import com.open.androidtvwidget.view.OpenTabHost;

public class MarketResActivityUnbinder<T extends MarketResActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view after the activity field has
   * been nulled.
   */
  private View marketSearchView;

  public MarketResActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    target.view_tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'view_tab'", OpenTabHost.class);
    target.view_totalredord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'view_totalredord'", TextView.class);
    target.view_currentpage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentpage'", TextView.class);
    target.view_type = finder.findRequiredViewAsType(source, R.id.type, "field 'view_type'", TextView.class);
    View view = finder.findRequiredView(source, R.id.market_res_search, "field 'market_res_search' and method 'searchRes'");
    target.market_res_search = finder.castView(view, R.id.market_res_search, "field 'market_res_search'", Button.class);
    marketSearchView = view;
    // The debouncing base class filters rapid repeated clicks before doClick forwards to
    // searchRes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchRes();
      }
    });
    target.icon_market_res = finder.findRequiredViewAsType(source, R.id.icon_market_res, "field 'icon_market_res'",ImageView.class);
    target.customframelayout = finder.findRequiredViewAsType(source, R.id.customframelayout, "field 'customframelayout'", CustomFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_viewpager = null;
    target.view_content = null;
    target.view_tab = null;
    target.view_totalredord = null;
    target.view_currentpage = null;
    target.view_type = null;
    target.market_res_search = null;
    target.icon_market_res = null;
    target.customframelayout = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    marketSearchView.setOnClickListener(null);
    marketSearchView = null;

    this.target = null;
  }
}
