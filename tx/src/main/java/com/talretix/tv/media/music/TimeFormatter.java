package com.talretix.tv.media.music;

import android.content.Context;

import java.util.Locale;

/**
 * A play time in seconds as m:ss, or h:mm:ss from an hour on.
 */
public class TimeFormatter {

    public static String formatDuration(Context context, long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }
}
