/*
 * Stores the holder's required image view in its imageView field and nulls that field again on
 * unbind.
 */
package com.talretix.tv.ui.mine.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class CourseVHolderBinder<T extends CourseAdapter.VHolder> implements Unbinder {
  protected T target;

  public CourseVHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after the first unbind, so a repeat call throws rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
