/*
 * Binds four views from the fragment's layout into a DetailFragment's fields and clears them again
 * on unbind. The constructor does every lookup at once, and unbind may run only once, after which
 * the fragment no longer holds those views.
 */
package com.talretix.tv.ui.res.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

import org.jlatexmath.LaTexTextView;

public class DetailFragmentUnbinder<T extends DetailFragment> implements Unbinder {
  protected T target;

  public DetailFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_name = finder.findRequiredViewAsType(source, R.id.name, "field 'view_name'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
    target.view_size = finder.findRequiredViewAsType(source, R.id.size, "field 'view_size'", TextView.class);
    // The content field is typed as LaTexTextView, so the view at id content must be that class or
    // this lookup fails.
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", LaTexTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_name = null;
    target.view_time = null;
    target.view_size = null;
    target.view_content = null;

    this.target = null;
  }
}
