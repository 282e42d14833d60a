/*
 * Binds a CommentFragment's view_recyclerview and mContent from the source through the Finder,
 * which requires both views to exist, and keeps the target until unbind sets both fields and the
 * target back to null.
 */
package com.talretix.tv.ui.res.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class CommentFragmentUnbinder<T extends CommentFragment> implements Unbinder {
  protected T target;

  public CommentFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", RecyclerViewTV.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws, so each instance unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_recyclerview = null;
    target.mContent = null;

    this.target = null;
  }
}
