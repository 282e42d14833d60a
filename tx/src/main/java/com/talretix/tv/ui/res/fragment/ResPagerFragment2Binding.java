/*
 * Binds ResPagerFragment2's single TvRecyclerView field to R.id.recyclerview and clears it on
 * unbind, which throws if called a second time.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class ResPagerFragment2Binding<T extends ResPagerFragment2> implements Unbinder {
  protected T target;

  public ResPagerFragment2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the id is absent or the view is not a TvRecyclerView.
    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview,
        "field 'view_recyclerview'", TvRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;

    this.target = null;
  }
}
