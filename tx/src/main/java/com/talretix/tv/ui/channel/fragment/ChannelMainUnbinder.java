/*
 * Looks up the required content layout and view pager of a ChannelMainFragment and stores them in
 * its fields. A missing or mistyped view throws. unbind nulls both fields and throws if called
 * again.
 */
package com.talretix.tv.ui.channel.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ChannelMainUnbinder<T extends ChannelMainFragment> implements Unbinder {
  protected T target;

  public ChannelMainUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.viewpager = null;

    this.target = null;
  }
}
