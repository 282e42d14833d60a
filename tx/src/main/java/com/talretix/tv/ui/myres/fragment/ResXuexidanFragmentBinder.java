/*
 * Assigns the LinearLayout with id container to the fragment's view_container and clears it in
 * unbind. A missing or differently typed view throws at construction, and a second unbind throws.
 */
package com.talretix.tv.ui.myres.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ResXuexidanFragmentBinder<T extends ResXuexidanFragment> implements Unbinder {
  protected T target;

  public ResXuexidanFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_container = null;

    this.target = null;
  }
}
