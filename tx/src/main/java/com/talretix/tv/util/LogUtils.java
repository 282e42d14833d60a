/*
 * Appends timestamped lines to the file that App.getAgoraLogFile() points to. The three public
 * methods do identical work. Each returns at once when disabled is true, prefixes the message with
 * a newline and a "yyyy-MM-dd HH:mm:ss" timestamp, creates the file if missing, then appends
 * through FileUtils.writeFileAppend.
 */
package com.talretix.tv.util;

import com.talretix.tv.app.App;

import java.io.File;
import java.io.IOException;

public class LogUtils {

    /**
     * Static and shared by all three methods; nothing in this class changes it.
     */
    private static boolean disabled = false;

    public static void writeLog(String logMessage) {
        if (disabled) return;
        String logFilePath = App.getAgoraLogFile().getPath();
        File logFile = new File(logFilePath);
        // Putting the newline before the timestamp starts each entry on its own line with no
        // trailing break.
        logMessage = "\n" + DateUtils.formatTimestamp(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss") + "  " + logMessage;
        if (!logFile.exists()) {
            try {
                // A failed create is only printed; the append below still runs.
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeFileAppend(logFilePath, logMessage, true);
    }

    public static void writeLogEntry(String logMessage) {
        if (disabled) return;
        String logFilePath = App.getAgoraLogFile().getPath();
        File logFile = new File(logFilePath);
        logMessage = "\n" + DateUtils.formatTimestamp(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss") + "  " + logMessage;
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeFileAppend(logFilePath, logMessage, true);
    }

    public static void writeLogMessage(String logMessage) {
        if (disabled) return;
        String logFilePath = App.getAgoraLogFile().getPath();
        File logFile = new File(logFilePath);
        logMessage = "\n" + DateUtils.formatTimestamp(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss") + "  " + logMessage;
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeFileAppend(logFilePath, logMessage, true);
    }
}
