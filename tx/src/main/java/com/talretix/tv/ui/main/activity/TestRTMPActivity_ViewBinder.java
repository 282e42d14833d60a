/*
 * ButterKnife entry point for TestRTMPActivity; bind creates a TestRTMPActivityUnbinder that looks
 * up the views, wires the click and is returned for unbinding.
 */
package com.talretix.tv.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestRTMPActivity_ViewBinder implements ViewBinder<TestRTMPActivity> {
  @Override
  public Unbinder bind(Finder finder, TestRTMPActivity target, Object source) {
    return new TestRTMPActivityUnbinder<>(target, finder, source);
  }
}
