/*
 * ButterKnife ViewBinder for CommentFragment: bind builds a CommentFragmentUnbinder from the
 * fragment, finder and source and returns it as the Unbinder.
 */
package com.talretix.tv.ui.res.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFragment_ViewBinder implements ViewBinder<CommentFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentFragment target,
      Object source) {
    return new CommentFragmentUnbinder<>(target, finder, source);
  }
}
