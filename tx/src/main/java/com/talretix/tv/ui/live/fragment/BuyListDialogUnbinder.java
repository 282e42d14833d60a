/*
 * Connects the ok and cancel views found in source to the target dialog's onPClilc and onNClilc
 * handlers through debouncing click listeners, and unbind removes that wiring. The constructor
 * must run first. unbind then detaches both listeners, drops the stored views and nulls target, so
 * a second unbind call throws IllegalStateException.
 */
package com.talretix.tv.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class BuyListDialogUnbinder<T extends BuyListDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it first to detect a repeated call.
   */
  protected T target;

  private View viewOk;

  private View viewCancel;

  public BuyListDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The text names the handler in the error raised when the required id is not found in source.
    view = finder.findRequiredView(source, R.id.ok, "method 'onPClilc'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPClilc(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onNClilc'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNClilc(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
