/*
 * ButterKnife binding for SplashActivty: finds the required content RelativeLayout by id and
 * clears it on unbind. Since target is nulled too, a second unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class SplashActivtyUnbinder<T extends SplashActivty> implements Unbinder {
  protected T target;

  public SplashActivtyUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
