/*
 * Looks up the login screen's content layout and version text view and stores them in a
 * LoginActivity. unbind nulls both fields.
 */
package com.talretix.tv.ui.mine.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    target.view_version = finder.findRequiredViewAsType(source, R.id.version, "field 'view_version'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;
    target.view_version = null;

    this.target = null;
  }
}
