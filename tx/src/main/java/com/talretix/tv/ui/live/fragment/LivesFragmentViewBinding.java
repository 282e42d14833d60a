/*
 * Binds LivesFragment's inner ViewPager and content layout to the fragment's fields when
 * constructed. unbind nulls both fields and clears target, and a second unbind call throws
 * IllegalStateException.
 */
package com.talretix.tv.ui.live.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class LivesFragmentViewBinding<T extends LivesFragment> implements Unbinder {
  protected T target;

  public LivesFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_pager = finder.findRequiredViewAsType(source, R.id.inner_viewpager, "field 'view_pager'", ViewPager.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_pager = null;
    target.view_content = null;

    // Clearing target marks this binding as spent; the null check above relies on it.
    this.target = null;
  }
}
