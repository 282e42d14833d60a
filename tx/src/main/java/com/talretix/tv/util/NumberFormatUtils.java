/*
 * Wraps DecimalFormat for integer patterns and fixed two-decimal output.
 */
package com.talretix.tv.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatInt(int n, String pattern) {
        DecimalFormat dfs = new DecimalFormat(pattern);
        return dfs.format(n);
    }

    public static String formatFloat(float f) {
        // The "0.00" pattern always shows two decimals: 3 gives "3.00" and 1.5 gives "1.50".
        return new DecimalFormat("0.00").format(f);
    }

    public static String formatDouble(double f) {
        return new DecimalFormat("0.00").format(f);
    }
}
