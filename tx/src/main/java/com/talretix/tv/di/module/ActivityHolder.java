/*
 * Keeps the Activity given at construction and returns that same reference on every call.
 */
package com.talretix.tv.di.module;

import android.app.Activity;

/**
 * 每个Activity使用这个 Holder获取 当前的 Activity的实例,和注入Fragment时的FragmentHolder机制是一样的
 */
public class ActivityHolder {
	private Activity activity;

	public ActivityHolder(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
