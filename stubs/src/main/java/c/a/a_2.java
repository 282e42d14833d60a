package c.a;

import android.util.Log;

/**
 * Stand-in for the obfuscated static logger c.a.a (renamed a_2; not a public library). a() logs at
 * info level and c() at debug level, through android.util.Log.
 */
public final class a_2 {
    private static final String TAG = "AppLogger";

    private a_2() {
    }

    public static void a(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
