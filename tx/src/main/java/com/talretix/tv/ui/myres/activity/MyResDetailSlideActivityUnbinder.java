/*
 * Fills a MyResDetailSlideActivity's view fields from the same ids as the non-slide detail screen
 * but attaches no listeners, so unbind only has to null the fields and release the target.
 * Construction fails if any id is missing or has the wrong view type, and unbind may be called
 * only once.
 */
package com.talretix.tv.ui.myres.activity;

import android.support.percent.PercentRelativeLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.FlowLayout2;

public class MyResDetailSlideActivityUnbinder<T extends MyResDetailSlideActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call checks that the view exists and casts it to the given class.
   * A mismatch between the layout and a field type therefore shows up here rather than at first
   * use.
   */
  public MyResDetailSlideActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'view_rootview'", PercentRelativeLayout.class);
    target.view_left = finder.findRequiredViewAsType(source, R.id.left, "field 'view_left'", ScrollView.class);
    target.view_image = finder.findRequiredViewAsType(source, R.id.image, "field 'view_image'", ImageView.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    target.view_tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'view_tag'", FlowLayout2.class);
    target.view_source = finder.findRequiredViewAsType(source, R.id.source, "field 'view_source'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", TextView.class);
    target.view_qrcode = finder.findRequiredViewAsType(source, R.id.qrcode, "field 'view_qrcode'", ImageView.class);
    target.view_textview = finder.findRequiredViewAsType(source, R.id.textview, "field 'view_textview'", TextView.class);
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_rootview = null;
    target.view_left = null;
    target.view_image = null;
    target.view_title = null;
    target.view_tag = null;
    target.view_source = null;
    target.view_time = null;
    target.view_content = null;
    target.view_qrcode = null;
    target.view_textview = null;
    target.view_container = null;

    // Clearing the reference lets the activity be collected even if this binder is still held.
    this.target = null;
  }
}
