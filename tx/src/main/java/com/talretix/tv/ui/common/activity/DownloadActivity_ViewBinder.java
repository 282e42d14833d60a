/*
 * Butter Knife binding entry for DownloadActivity: bind returns a new DownloadActivityUnbinder
 * built from the target, the finder and the view source.
 */
package com.talretix.tv.ui.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override public Unbinder bind(Finder finder, DownloadActivity target,
      Object source) {
    return new DownloadActivityUnbinder<>(target, finder, source);
  }
}
