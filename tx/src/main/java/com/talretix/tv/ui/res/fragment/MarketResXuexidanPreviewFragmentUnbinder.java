/*
 * Binds the fragment's one LinearLayout container at id container and releases it on unbind; a
 * second unbind throws.
 */
package com.talretix.tv.ui.res.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MarketResXuexidanPreviewFragmentUnbinder<T extends MarketResXuexidanPreviewFragment> implements Unbinder {
  protected T target;

  public MarketResXuexidanPreviewFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view must be a LinearLayout, or construction fails at this lookup.
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_container = null;

    this.target = null;
  }
}
