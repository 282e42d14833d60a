/*
 * Attaches the one TvRecyclerView in the layout to the fragment's view_recyclerview field and
 * detaches it on unbind.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MarketResFragment2Unbinder<T extends MarketResFragment2> implements Unbinder {
  protected T target;

  public MarketResFragment2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", TvRecyclerView.class);
  }

  /**
   * A second call finds target already null and throws, so unbind must run at most once per
   * binding.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;

    this.target = null;
  }
}
