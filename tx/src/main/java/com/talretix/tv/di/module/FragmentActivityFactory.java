/*
 * Supplies the Activity a fragment is attached to, read through a FragmentHolder at the moment get
 * is called.
 */
package com.talretix.tv.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class FragmentActivityFactory implements Factory<Activity> {
  private final FragmentHolder holder;

  public FragmentActivityFactory(FragmentHolder holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override
  public Activity get() {
    // getActivity returns null while the fragment is not attached. Calling get before attach or
    // after detach therefore throws a NullPointerException.
    Activity activity = holder.getActivity();
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(FragmentHolder holder) {
    return new FragmentActivityFactory(holder);
  }
}
