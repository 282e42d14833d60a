/*
 * Finds the fragment's required recycler view by id, typed as MetroRecyclerView, and stores it in
 * its field. It throws if the view is absent or of another type. unbind nulls the field and the
 * target, and a second unbind throws.
 */
package com.talretix.tv.ui.channel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.MetroRecyclerView;

public class ChannelRecyclerViewUnbinder<T extends ChannelFragment2> implements Unbinder {
  protected T target;

  public ChannelRecyclerViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", MetroRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;

    this.target = null;
  }
}
