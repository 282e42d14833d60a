/*
 * Binds the image, title and state views of a ScheduleAdapter.VH through a Butter Knife Finder
 * when constructed, and nulls those fields again on unbind. The binding holds its target until
 * unbind, so unbind can succeed only once.
 */
package com.talretix.tv.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ScheduleVHBinding<T extends ScheduleAdapter.VH> implements Unbinder {
  protected T target;

  public ScheduleVHBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.title = null;
    target.state = null;

    this.target = null;
  }
}
