/*
 * Binds the ten views of a day-course list row into the fields of a DayCourseAdapter.VH and later
 * releases them. The constructor looks each view up by resource id through the Finder and assigns
 * it to the matching field. unbind nulls every field and then drops the held target, so a second
 * unbind call throws IllegalStateException.
 */
package com.talretix.tv.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.MarqueeTextView;

public class DayCourseViewHolderUnbinder<T extends DayCourseAdapter.VH> implements Unbinder {
  /**
   * Holds the row being bound until unbind runs; once it is null, the row counts as already
   * unbound.
   */
  protected T target;

  /**
   * Each lookup passes a field description, which the Finder uses in the error it raises if a
   * required view is absent or has another type.
   */
  public DayCourseViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", MarqueeTextView.class);
    target.view_studysection = finder.findRequiredViewAsType(source, R.id.studysection, "field 'view_studysection'", TextView.class);
    target.view_grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'view_grade'", TextView.class);
    target.view_subject = finder.findRequiredViewAsType(source, R.id.subject, "field 'view_subject'", TextView.class);
    target.view_type = finder.findRequiredViewAsType(source, R.id.type, "field 'view_type'", TextView.class);
    target.view_fujian = finder.findRequiredViewAsType(source, R.id.fujian, "field 'view_fujian'", TextView.class);
    target.view_avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'view_avatar'", ImageView.class);
    target.view_teacher = finder.findRequiredViewAsType(source, R.id.teacher, "field 'view_teacher'", TextView.class);
    target.view_address = finder.findRequiredViewAsType(source, R.id.address, "field 'view_address'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_title = null;
    target.view_studysection = null;
    target.view_grade = null;
    target.view_subject = null;
    target.view_type = null;
    target.view_fujian = null;
    target.view_avatar = null;
    target.view_teacher = null;
    target.view_address = null;
    target.view_time = null;

    // Clearing the target last is what makes the null check at the top reject a repeated unbind.
    this.target = null;
  }
}
