package com.lanvovex.marketresource.tv.parent.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that passes its messages to a callback; held by its owner, it lives no
 * longer than the owner.
 */
public class WeakHandler {

	private final Handler handler;

	public WeakHandler(Handler.Callback callback) {
		handler = new Handler(Looper.getMainLooper(), callback);
	}

	public boolean sendEmptyMessage(int what) {
		return handler.sendEmptyMessage(what);
	}
}
