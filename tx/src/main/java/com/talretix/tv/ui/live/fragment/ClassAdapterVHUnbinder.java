/*
 * Binds the title and state TextViews of the target from source; unbind nulls both fields and the
 * target, so a repeated unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.live.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ClassAdapterVHUnbinder<T extends BuyListDialog.ClassAdapter.VH> implements Unbinder {
  protected T target;

  public ClassAdapterVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups require the id and a TextView, and construction fails otherwise.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.state = null;

    this.target = null;
  }
}
