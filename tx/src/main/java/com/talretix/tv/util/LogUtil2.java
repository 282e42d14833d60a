package com.talretix.tv.util;

import android.util.Log;

/**
 * A debug log line of any object.
 */
public class LogUtil2 {

    public static void log(Object message) {
        Log.d("LogUtil2", String.valueOf(message));
    }
}
