/*
 * Binds the play button of MyShiPinResourceContentFragment to its play field and sends its clicks
 * to onPlay. It returns an unbinder from createUnbinder that holds the target and is handed the
 * button view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyShiPinResourceContentFragment$$ViewBinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiPinResourceContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder2<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onPlay'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    unbinder.view = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double press does
    // not call onPlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay(p0);
      }
    });
    return unbinder;
  }

  protected FragmentUnbinder2<T> createUnbinder(T target) {
    return new FragmentUnbinder2<T>(target);
  }
}
