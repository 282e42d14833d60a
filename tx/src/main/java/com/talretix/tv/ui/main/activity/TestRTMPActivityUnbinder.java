/*
 * ButterKnife binding for TestRTMPActivity: finds the video view and attaches a click listener on
 * the toggle button that calls onToggle. unbind removes that listener and nulls the field and
 * target, so a second unbind throws IllegalStateException.
 */
package com.talretix.tv.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.player.NiceVideoPlayer;

public class TestRTMPActivityUnbinder<T extends TestRTMPActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View toggleView;

  public TestRTMPActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_video = finder.findRequiredViewAsType(source, R.id.video_view, "field 'view_video'", NiceVideoPlayer.class);
    View view;
    toggleView = view = finder.findRequiredView(source, R.id.toggle, "method 'onToggle'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_video = null;

    toggleView.setOnClickListener(null);
    toggleView = null;

    this.target = null;
  }
}
