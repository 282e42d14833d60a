package com.lanvovex.jiaxiaotong.tv.parent.util;

import logger.core.AppLogger;

/**
 * The live room's log: each line goes to the app's logger.
 */
public class AppLog {

    public static void d(String msg) {
        AppLogger.debug(msg);
    }

    public static void info(String msg) {
        AppLogger.info(msg);
    }

    public static void write(String msg) {
        AppLogger.log(msg);
    }
}
