/*
 * Binds three views from the source to the fragment: a TextView for zongTiType, a LaTexTextView
 * for latextext and a LinearLayout for container. No listeners are attached, so unbind only nulls
 * the three fields and the target, throwing if it has already run.
 */
package com.talretix.tv.ui.myres.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

import org.jlatexmath.LaTexTextView;

public class ShijuanFragmentBinder<T extends ShijuanFragment> implements Unbinder {
  protected T target;

  public ShijuanFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.view_zongTiType = finder.findRequiredViewAsType(source, R.id.zongTiType, "field 'view_zongTiType'", TextView.class);
    target.view_latextext = finder.findRequiredViewAsType(source, R.id.latextext, "field 'view_latextext'", LaTexTextView.class);
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_zongTiType = null;
    target.view_latextext = null;
    target.view_container = null;

    this.target = null;
  }
}
