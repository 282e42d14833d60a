/*
 * Hands ButterKnife binding for LoginAccoutFragment to LoginAccoutFragmentBinder, passing target,
 * finder and source through unchanged.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAccoutFragment_ViewBinder implements ViewBinder<LoginAccoutFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginAccoutFragment target, Object source) {
    return new LoginAccoutFragmentBinder<>(target, finder, source);
  }
}
