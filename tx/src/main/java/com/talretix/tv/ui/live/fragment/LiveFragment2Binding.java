/*
 * Binds the MetroRecyclerView with id recyclerview into LiveFragment2's view_recyclerview field;
 * unbind clears that field and the target, and a repeated unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.MetroRecyclerView;

public class LiveFragment2Binding<T extends LiveFragment2> implements Unbinder {
  protected T target;

  public LiveFragment2Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", MetroRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;

    this.target = null;
  }
}
