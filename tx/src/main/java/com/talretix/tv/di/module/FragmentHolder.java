/*
 * Wraps a fragment and asks it for its Activity each time, rather than storing the Activity.
 */
package com.talretix.tv.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 每个Fragment使用这个 Holder获取 当前的 Activity的实例
 */
public class FragmentHolder {
	private Fragment fragment;

	public FragmentHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null before the fragment is attached or after it is detached.
	 */
	public Activity getActivity() {
		return fragment.getActivity();
	}
}
