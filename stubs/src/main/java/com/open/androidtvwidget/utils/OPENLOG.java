/*
 * Stand-in for the androidtvwidget library's debug log helper OPENLOG (no registry serves the
 * library): OPENLOG.D(message) writes one debug line to logcat.
 */
package com.open.androidtvwidget.utils;

import android.util.Log;

public final class OPENLOG {
    private static final String TAG = "androidtvwidget";

    private OPENLOG() {
    }

    public static void D(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
