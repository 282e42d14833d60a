/*
 * Formats a byte count as a short size string with 1024-based units.
 */
package com.talretix.tv.util;

public class FileSizeUtils {

    public static String formatFileSize(long size) {
        String result = "";
        long MB = 1024 * 1024;
        long GB = 1024 * 1024 * 1024;
        if (size >= GB) {
            result = String.format("%.1f GB", (float) size / GB);
        } else if (size >= MB) {
            float f = (float) size / MB;
            // Values above 100 drop the decimal: 150 * 1024 * 1024 bytes gives "150 MB", while
            // 1536 bytes gives "1.5 KB".
            result = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= 1024) {
            float f = (float) size / 1024;
            result = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            result = String.format("%d B", size);
        }
        return result;
    }
}
