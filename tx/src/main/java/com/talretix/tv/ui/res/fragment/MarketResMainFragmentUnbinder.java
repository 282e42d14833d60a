/*
 * Wires a ViewPager and a RelativeLayout container from the layout into the fragment and releases
 * both on unbind. Both lookups are required, so a layout missing either id fails during
 * construction.
 */
package com.talretix.tv.ui.res.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MarketResMainFragmentUnbinder<T extends MarketResMainFragment> implements Unbinder {
  protected T target;

  public MarketResMainFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  /**
   * Clears the fields so the fragment stops referencing these views; calling it twice throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.content = null;

    this.target = null;
  }
}
