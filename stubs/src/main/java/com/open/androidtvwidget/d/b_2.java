/*
 * Stand-in for the androidtvwidget library's debug log helper (no registry serves the library).
 * The callers use it under its obfuscated name: b_2.a(message) writes one debug line to logcat.
 */
package com.open.androidtvwidget.d;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "androidtvwidget";

    private b_2() {
    }

    public static void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
