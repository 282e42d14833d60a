/*
 * Disables a view at once and posts a task that enables it again after the delay. The task goes on
 * the view's own queue or on a given handler.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.os.Handler;
import android.view.View;

/**
 * Disables a view for a while, against repeated clicks.
 */
public class ViewFreezUtil {

	public static final int DEFAULT_MILLIS = 1000;

	public static void freez(View view) {
		freez(view, DEFAULT_MILLIS);
	}

	public static void freez(final View view, int millis) {
		view.setEnabled(false);
		view.postDelayed(enable(view), millis);
	}

	/**
	 * With a handler, the re-enable runs on whatever thread owns that handler's looper.
	 */
	public static void freez(View view, int millis, Handler handler) {
		view.setEnabled(false);
		handler.postDelayed(enable(view), millis);
	}

	private static Runnable enable(final View view) {
		return new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		};
	}
}
