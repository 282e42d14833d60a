/*
 * Binds MarketResPreviewTwoActivity's views by id and forwards focus changes of the left
 * ScrollView to target.onLeftFouces. The constructor also stores that ScrollView in leftView, so
 * unbind can detach the focus listener after nulling the target's fields. unbind then clears
 * target, so a second call throws IllegalStateException.
 */
package com.talretix.tv.ui.res.activity;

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

public class MarketResPreviewTwoBinder<T extends MarketResPreviewTwoActivity> implements Unbinder {
  protected T target;

  /**
   * This is the same object as target.view_left. It is kept here because unbind nulls that field
   * before the listener is removed.
   */
  private View leftView;

  public MarketResPreviewTwoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'view_rootview'", PercentRelativeLayout.class);
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", FrameLayout.class);
    // The description names both the field and the method, so a missing left view fails with a
    // message that covers both uses.
    view = finder.findRequiredView(source, R.id.left, "field 'view_left' and method 'onLeftFouces'");
    target.view_left = finder.castView(view, R.id.left, "field 'view_left'", ScrollView.class);
    leftView = view;
    // Focus changes are passed on directly, without debouncing. The call fires both when focus is
    // gained (hasFocus true) and when it is lost (false).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onLeftFouces(v, hasFocus);
      }
    });
    target.view_image = finder.findRequiredViewAsType(source, R.id.image, "field 'view_image'", ImageView.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    // The view at R.id.tag must be a FlowLayout2 or a subclass of it, or the type check throws.
    target.view_tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'view_tag'", FlowLayout2.class);
    target.view_source = finder.findRequiredViewAsType(source, R.id.source, "field 'view_source'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.view_rootview = null;
    target.view_container = null;
    target.view_left = null;
    target.view_image = null;
    target.view_title = null;
    target.view_tag = null;
    target.view_source = null;
    target.view_time = null;
    target.view_content = null;

    // Detaching the listener removes the anonymous class's hold on target from the view. This must
    // use leftView because target.view_left is already null here.
    leftView.setOnFocusChangeListener(null);
    leftView = null;

    this.target = null;
  }
}
