/*
 * Binds the detail screen's views into a MyResDetailActivity and forwards focus changes on the
 * left scroll panel to onLeftFouces. Unbind nulls every field, detaches that focus listener and
 * drops the target. Every lookup is required, so a layout that lacks any of these ids fails during
 * construction.
 */
package com.talretix.tv.ui.myres.activity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.FlowLayout2;

public class MyResDetailActivityUnbinder<T extends MyResDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left panel so that unbind can still clear its focus listener after the target's
   * field has been nulled.
   */
  private View viewLeft;

  public MyResDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'view_rootview'", PercentRelativeLayout.class);
    // The left view is fetched once as a plain View and then cast, because it is both the
    // view_left field and the owner of the focus listener.
    view = finder.findRequiredView(source, R.id.left, "field 'view_left' and method 'onLeftFouces'");
    target.view_left = finder.castView(view, R.id.left, "field 'view_left'", ScrollView.class);
    viewLeft = view;
    // The anonymous listener captures target, which is why the constructor parameter is declared
    // final.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onLeftFouces(v, hasFocus);
      }
    });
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
    // Throws if the bindings were already cleared, so unbind works only once.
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

    // Removing the listener stops focus events from reaching a target whose fields are now null.
    viewLeft.setOnFocusChangeListener(null);
    viewLeft = null;

    this.target = null;
  }
}
