package log.util;

import android.util.Log;
import android.util.Printer;

/**
 * Stand-in for the app's own log helper log.util.LogHelper (not a public library). Messages go to
 * the printer set with setPrinter, or to android.util.Log until one is set.
 */
public final class LogHelper {
    private static Printer printer;

    private LogHelper() {
    }

    public static void setPrinter(Printer p) {
        printer = p;
    }

    public static void log(String msg) {
        Printer p = printer;
        if (p != null) {
            p.println(String.valueOf(msg));
        } else {
            Log.d("LogHelper", String.valueOf(msg));
        }
    }
}
