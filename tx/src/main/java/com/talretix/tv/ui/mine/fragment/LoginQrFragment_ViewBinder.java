/*
 * Hands ButterKnife binding for LoginQrFragment to LoginQrFragmentBinder, passing target, finder
 * and source through unchanged.
 */
package com.talretix.tv.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginQrFragment_ViewBinder implements ViewBinder<LoginQrFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginQrFragment target, Object source) {
    return new LoginQrFragmentBinder<>(target, finder, source);
  }
}
