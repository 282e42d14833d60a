/*
 * Binds the views of a PurchaseChannelFragment. The four period rows and the sure and cancel
 * buttons are found, cast, stored in the fragment's fields and given debounced click listeners
 * that call its onClick. The four icons and four price labels get only typed lookups. Views with
 * listeners are also kept here, so unbind can detach the listeners after the fragment's fields are
 * cleared. unbind may run once; a second call throws.
 */
package com.talretix.tv.ui.channel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class PurchaseChannelUnbinder<T extends PurchaseChannelFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which the guard there checks.
   */
  protected T target;

  /**
   * Same object as target.rl_res_price_one_month, kept for listener removal. The other five view
   * fields hold the remaining clickable views the same way.
   */
  private View oneMonthView;

  private View threeMonthView;

  private View halfYearView;

  private View oneYearView;

  private View sureView;

  private View cancelView;

  /**
   * Views are bound in order, and the first missing or mistyped view throws, leaving the later
   * fields unset. The listeners capture this parameter, not the field, so clicks reach the
   * fragment until unbind detaches them.
   */
  public PurchaseChannelUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and handler in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.rl_res_price_one_month, "field 'rl_res_price_one_month' and method 'onClick'");
    target.rl_res_price_one_month = finder.castView(view, R.id.rl_res_price_one_month, "field 'rl_res_price_one_month'", RelativeLayout.class);
    oneMonthView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_res_price_three_month, "field 'rl_res_price_three_month' and method 'onClick'");
    target.rl_res_price_three_month = finder.castView(view, R.id.rl_res_price_three_month, "field 'rl_res_price_three_month'", RelativeLayout.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_res_price_half_year, "field 'rl_res_price_half_year' and method 'onClick'");
    target.rl_res_price_half_year = finder.castView(view, R.id.rl_res_price_half_year, "field 'rl_res_price_half_year'", RelativeLayout.class);
    halfYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_res_price_one_year, "field 'rl_res_price_one_year' and method 'onClick'");
    target.rl_res_price_one_year = finder.castView(view, R.id.rl_res_price_one_year, "field 'rl_res_price_one_year'", RelativeLayout.class);
    oneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Icons and price labels get no click handling from this binder, so they need no stored view
    // or listener.
    target.iv_one_month = finder.findRequiredViewAsType(source, R.id.iv_one_month, "field 'iv_one_month'", ImageView.class);
    target.iv_three_month = finder.findRequiredViewAsType(source, R.id.iv_three_month, "field 'iv_three_month'", ImageView.class);
    target.iv_half_year = finder.findRequiredViewAsType(source, R.id.iv_half_year, "field 'iv_half_year'", ImageView.class);
    target.iv_one_year = finder.findRequiredViewAsType(source, R.id.iv_one_year, "field 'iv_one_year'", ImageView.class);
    target.tv_order_total_one_month = finder.findRequiredViewAsType(source, R.id.tv_order_total_one_month, "field 'tv_order_total_one_month'", TextView.class);
    target.tv_order_total_three_month = finder.findRequiredViewAsType(source, R.id.tv_order_total_three_month, "field 'tv_order_total_three_month'", TextView.class);
    target.tv_order_total_half_year = finder.findRequiredViewAsType(source, R.id.tv_order_total_half_year, "field 'tv_order_total_half_year'", TextView.class);
    target.tv_order_total_one_year = finder.findRequiredViewAsType(source, R.id.tv_order_total_one_year, "field 'tv_order_total_one_year'", TextView.class);
    // tv_sure and tv_cancel are cast to TextView but share the rows' onClick, which tells all six
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen fragment fields are cleared before the listeners are removed. That is why the
    // clickable views are also kept in this object's own fields.
    target.rl_res_price_one_month = null;
    target.rl_res_price_three_month = null;
    target.rl_res_price_half_year = null;
    target.rl_res_price_one_year = null;
    target.iv_one_month = null;
    target.iv_three_month = null;
    target.iv_half_year = null;
    target.iv_one_year = null;
    target.tv_order_total_one_month = null;
    target.tv_order_total_three_month = null;
    target.tv_order_total_half_year = null;
    target.tv_order_total_one_year = null;
    target.tv_sure = null;
    target.tv_cancel = null;

    // Removing each click listener drops the anonymous object that holds the fragment, so a view
    // that outlives the fragment no longer calls into it.
    oneMonthView.setOnClickListener(null);
    oneMonthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    halfYearView.setOnClickListener(null);
    halfYearView = null;
    oneYearView.setOnClickListener(null);
    oneYearView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
