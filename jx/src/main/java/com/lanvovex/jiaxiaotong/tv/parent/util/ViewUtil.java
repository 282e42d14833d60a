/*
 * Looks a view up by id in an activity's window and returns it as a plain View.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Activity;
import android.view.View;

/**
 * View look-ups.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
