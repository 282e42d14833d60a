package common.log;

import android.util.Log;

/**
 * Stand-in for the app's own static logger (common.log.AppLogger, not a public library). It logs
 * through android.util.Log under the tag "AppLogger". The other logger stand-ins (app.log,
 * debug.log, log.core, logger.core, logging.core, logging.util) extend it.
 */
public class AppLogger {
    static final String TAG = "AppLogger";

    protected AppLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
