/*
 * Supplies the Activity held by an ActivityHolder whenever get is called.
 */
package com.talretix.tv.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityHolder holder;

  public ActivityFactory(ActivityHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public Activity get() {
    Activity activity = holder.getActivity();
    // The holder is read on every get rather than once at construction. A null Activity becomes a
    // NullPointerException here instead of being handed on.
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(ActivityHolder holder) {
    return new ActivityFactory(holder);
  }
}
