/*
 * Supplies Butter Knife's view binder for MyResPagerFragment: each bind call creates a
 * MyResPagerFragmentBinder from the target, finder and source.
 */
package com.talretix.tv.ui.myres.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds MyResPagerFragment by returning a MyResPagerFragmentUnbinder for the target.
 */
public final class MyResPagerFragment_ViewBinder implements ViewBinder<MyResPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, MyResPagerFragment target, Object source) {
    // The returned binder is the Unbinder that the caller later uses to release these bindings.
    return new MyResPagerFragmentBinder<>(target, finder, source);
  }
}
