/*
 * Binds the detail screen's image, text fields, tab layout and view pager into a
 * DayCourseDetailActivity. It also wires the go button to the activity's onGoClick through a
 * debouncing click listener. The button view is kept so unbind can detach that listener after
 * nulling the activity's fields.
 */
package com.talretix.tv.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;

public class DayCourseDetailActivityBinder<T extends DayCourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the raw go view only so unbind can remove its click listener; it is null after unbind.
   */
  private View goView;

  public DayCourseDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_image = finder.findRequiredViewAsType(source, R.id.image, "field 'view_image'", ImageView.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    target.view_studysection = finder.findRequiredViewAsType(source, R.id.studysection, "field 'view_studysection'", TextView.class);
    target.view_grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'view_grade'", TextView.class);
    target.view_subject = finder.findRequiredViewAsType(source, R.id.subject, "field 'view_subject'", TextView.class);
    // The view is fetched untyped first because it serves two purposes: it is cast to Button for
    // the field, and it is given the click listener.
    View view = finder.findRequiredView(source, R.id.go, "field 'view_go' and method 'onGoClick'");
    target.view_go = finder.castView(view, R.id.go, "field 'view_go'", Button.class);
    goView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double press
    // calls onGoClick once. It calls through the final target captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoClick(p0);
      }
    });
    target.view_tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'view_tab'", ViewpagerTabLayout.class);
    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_image = null;
    target.view_title = null;
    target.view_studysection = null;
    target.view_grade = null;
    target.view_subject = null;
    target.view_go = null;
    target.view_tab = null;
    target.view_viewpager = null;

    // Detaching the listener stops the anonymous listener, which still refers to the activity,
    // from firing or keeping the activity reachable after unbind.
    goView.setOnClickListener(null);
    goView = null;

    this.target = null;
  }
}
