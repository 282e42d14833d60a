/*
 * Binds an UpdateFragment's layout to its fields and wires three clickable views to its onOk,
 * onCancel and onStop methods. The constructor looks up every view in source through the Finder
 * and stores it on the target, and unbind undoes all of it. The object keeps the target and the
 * three clicked views until unbind runs, and unbind works only once.
 */
package com.talretix.tv.ui.common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class UpdateFragmentBinding<T extends UpdateFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; while it is null, unbind treats the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener again; the same holds for cancelView and
   * stopView.
   */
  private View okView;

  private View cancelView;

  private View stopView;

  public UpdateFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes the Finder fail, and the
    // quoted text names the field in that error.
    target.view_content_newversion = finder.findRequiredViewAsType(source, R.id.content_newversion, "field 'view_content_newversion'", LinearLayout.class);
    target.view_content_download = finder.findRequiredViewAsType(source, R.id.content_download, "field 'view_content_download'", LinearLayout.class);
    target.view_container = finder.findRequiredViewAsType(source, R.id.container, "field 'view_container'", LinearLayout.class);
    target.view_progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'view_progress'", ProgressBar.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    View view;
    // The quoted text names the handler method so a missing ok view can be traced to onOk.
    view = finder.findRequiredView(source, R.id.ok, "method 'onOk'");
    okView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stop, "method 'onStop'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStop(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content_newversion = null;
    target.view_content_download = null;
    target.view_container = null;
    target.view_progress = null;
    target.view_content = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // fragment that has been unbound.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    stopView.setOnClickListener(null);
    stopView = null;

    this.target = null;
  }
}
