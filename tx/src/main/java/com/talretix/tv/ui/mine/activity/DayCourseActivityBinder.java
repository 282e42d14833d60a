/*
 * Looks up seven required views in the source (a content layout, two linear sections, two text
 * views and two MetroRecyclerView lists) and stores each in the matching field of a
 * DayCourseActivity. unbind later clears those same fields, so the activity's view references live
 * only between construction and unbind.
 */
package com.talretix.tv.ui.mine.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.MetroRecyclerView;

public class DayCourseActivityBinder<T extends DayCourseActivity> implements Unbinder {
  protected T target;

  /**
   * All lookups happen in the constructor. A view that is missing or of the wrong type makes the
   * finder fail here rather than leaving a null field.
   */
  public DayCourseActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    target.view_moring = finder.findRequiredViewAsType(source, R.id.moring, "field 'view_moring'", LinearLayout.class);
    target.view_afternoon = finder.findRequiredViewAsType(source, R.id.afternoon, "field 'view_afternoon'", LinearLayout.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    target.view_count = finder.findRequiredViewAsType(source, R.id.count, "field 'view_count'", TextView.class);
    target.view_recyclerview1 = finder.findRequiredViewAsType(source, R.id.recyclerview1, "field 'view_recyclerview1'", MetroRecyclerView.class);
    target.view_recyclerview2 = finder.findRequiredViewAsType(source, R.id.recyclerview2, "field 'view_recyclerview2'", MetroRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;
    target.view_moring = null;
    target.view_afternoon = null;
    target.view_title = null;
    target.view_count = null;
    target.view_recyclerview1 = null;
    target.view_recyclerview2 = null;

    this.target = null;
  }
}
