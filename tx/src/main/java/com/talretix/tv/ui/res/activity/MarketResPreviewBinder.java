/*
 * Fills MarketResPreviewActivity's root and container fields from source by id, and throws if
 * either view is missing or of the wrong type. No listeners are attached, so unbind only nulls the
 * two fields and target, and a second unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.res.activity;

import android.support.percent.PercentRelativeLayout;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MarketResPreviewBinder<T extends MarketResPreviewActivity> implements Unbinder {
  protected T target;

  public MarketResPreviewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'view_rootview'", PercentRelativeLayout.class);
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.view_rootview = null;
    target.view_container = null;

    this.target = null;
  }
}
