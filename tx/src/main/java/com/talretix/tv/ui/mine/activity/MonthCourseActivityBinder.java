/*
 * Binds the month course screen's view pager, date text and a platform text1 view into a
 * MonthCourseActivity. It wires three buttons (previous month, next month, switch org) to their
 * activity handlers through debouncing click listeners. The three button views are kept in fields
 * so unbind can detach each listener after clearing the activity's fields.
 */
package com.talretix.tv.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MonthCourseActivityBinder<T extends MonthCourseActivity> implements Unbinder {
  protected T target;

  /**
   * preView, nextView and switchView exist only for unbind to remove their click listeners, and
   * each is null afterwards.
   */
  private View preView;

  private View nextView;

  private View switchView;

  public MonthCourseActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    View view = finder.findRequiredView(source, R.id.btn_pre, "field 'view_pre' and method 'onPreMonthClick'");
    target.view_pre = finder.castView(view, R.id.btn_pre, "field 'view_pre'", Button.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreMonthClick(p0);
      }
    });
    target.view_tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'view_tv_date'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'view_next' and method 'onNextMonthClick'");
    target.view_next = finder.castView(view, R.id.btn_next, "field 'view_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextMonthClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'view_switch' and method 'onSwitchOrgClick'");
    target.view_switch = finder.castView(view, R.id.btn_switch, "field 'view_switch'", Button.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchOrgClick(p0);
      }
    });
    // This view uses the platform id android.R.id.text1, not an app id, so the layout must declare
    // that platform id.
    target.view_text1 = finder.findRequiredViewAsType(source, android.R.id.text1, "field 'view_text1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_viewpager = null;
    target.view_pre = null;
    target.view_tv_date = null;
    target.view_next = null;
    target.view_switch = null;
    target.view_text1 = null;

    // Each of the three listeners is removed separately because each one holds the activity
    // through the captured final target.
    preView.setOnClickListener(null);
    preView = null;

    nextView.setOnClickListener(null);
    nextView = null;

    switchView.setOnClickListener(null);
    switchView = null;

    this.target = null;
  }
}
