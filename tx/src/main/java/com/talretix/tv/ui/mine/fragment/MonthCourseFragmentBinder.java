/*
 * Stores a MonthCourseFragment's required RecyclerView and RelativeLayout, found by id in source,
 * in its fields; Finder throws if either id is missing or has another type. unbind nulls both
 * fields and target with no listeners to remove, and it rejects a second call.
 */
package com.talretix.tv.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MonthCourseFragmentBinder<T extends MonthCourseFragment> implements Unbinder {
  protected T target;

  public MonthCourseFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", RecyclerView.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;
    target.view_content = null;

    this.target = null;
  }
}
