/*
 * Attaches a debounced click listener to the view with id open that forwards to the fragment's
 * onOpenClick, and removes it in unbind; a second unbind throws.
 */
package com.talretix.tv.ui.myres.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ResJiaoanFragmentBinder<T extends ResJiaoanFragment> implements Unbinder {
  protected T target;

  /**
   * The only handle on the open view, because no fragment field receives it; unbind needs it to
   * detach the listener.
   */
  private View openView;

  public ResJiaoanFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.open, "method 'onOpenClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    openView.setOnClickListener(null);
    openView = null;

    this.target = null;
  }
}
