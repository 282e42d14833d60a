package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the activity in front (BaseActivity reports each start and stop), where the
 * application shows its error dialogs.
 */
public final class AnalyticsHelper {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    private AnalyticsHelper() {
    }

    public static void start(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void stop(Activity activity) {
        if (current.get() == activity) {
            current.clear();
        }
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static void release() {
        current.clear();
    }
}
