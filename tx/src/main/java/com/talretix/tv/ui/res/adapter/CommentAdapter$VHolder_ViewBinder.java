/*
 * Connects binding for CommentAdapter.VHolder to CommentVHolderBinder, which fills the holder's
 * views and returns the Unbinder that clears them.
 */
package com.talretix.tv.ui.res.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$VHolder_ViewBinder
  implements ViewBinder<CommentAdapter.VHolder> {

  @Override
  public Unbinder bind(Finder finder, CommentAdapter.VHolder target, Object source) {
    return new CommentVHolderBinder<>(target, finder, source);
  }
}
