/*
 * Looks up six views by id in the source and assigns them to the fragment's time labels, play
 * button, seek bar, view pager and page label, with no listeners attached. unbind nulls those six
 * fields and then the target, and throws if called again.
 */
package com.talretix.tv.ui.myres.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ResShijuanFragmentBinder<T extends ResShijuanFragment> implements Unbinder {
  protected T target;

  public ResShijuanFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so
    // construction stops at the first mismatch with the earlier fields already assigned.
    target.view_currenttime = finder.findRequiredViewAsType(source, R.id.currenttime, "field 'view_currenttime'", TextView.class);
    target.view_totaltime = finder.findRequiredViewAsType(source, R.id.totaltime, "field 'view_totaltime'", TextView.class);
    target.view_play = finder.findRequiredViewAsType(source, R.id.play, "field 'view_play'", ImageButton.class);
    target.view_progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'view_progress'", SeekBar.class);
    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    target.view_currentPage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentPage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_currenttime = null;
    target.view_totaltime = null;
    target.view_play = null;
    target.view_progress = null;
    target.view_viewpager = null;
    target.view_currentPage = null;

    this.target = null;
  }
}
