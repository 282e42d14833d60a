/*
 * Filters each message by the level set in init, prints it to logcat and, once a folder is set,
 * appends it to log.txt with a millisecond timestamp. Before init every level passes and only
 * logcat is written.
 */
package com.netease.base.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, once init has named a folder, appends each line of the given level or
 * above to log.txt in that folder.
 */
public class LogUtil {
    private static final String FILE_NAME = "log.txt";

    private static String logDir;
    /**
     * VERBOSE until init, so d, i and e all pass the filter.
     */
    private static int level = Log.VERBOSE;

    public static void init(String dir, int level) {
        logDir = dir;
        LogUtil.level = level;
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        // Log priorities rise from VERBOSE to ERROR, so with level INFO a d call is dropped and an
        // e call passes.
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, msg);
        if (logDir != null) {
            write(tag + ": " + msg);
        }
    }

    /**
     * Static synchronized, so lines from different threads do not interleave in the file; the
     * writer opens in append mode and closes after each line.
     */
    private static synchronized void write(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(logDir, FILE_NAME), true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            Log.w("LogUtil", "cannot write the log file: " + e.getMessage());
        }
    }
}
