/*
 * Binds the view with id play to the fragment's view_play as a Button and routes its clicks,
 * debounced, to onPlay. unbind nulls the field, detaches the listener and drops the target in that
 * order, and throws on a repeat call.
 */
package com.talretix.tv.ui.myres.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ResShipingFragmentBinder<T extends ResShipingFragment> implements Unbinder {
  protected T target;

  private View playView;

  public ResShipingFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.play, "field 'view_play' and method 'onPlay'");
    target.view_play = finder.castView(view, R.id.play, "field 'view_play'", Button.class);
    // Kept so the listener can still be detached after unbind has nulled target.view_play.
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_play = null;

    playView.setOnClickListener(null);
    playView = null;

    this.target = null;
  }
}
