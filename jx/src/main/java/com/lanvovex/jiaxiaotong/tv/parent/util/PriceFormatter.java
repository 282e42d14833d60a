package com.lanvovex.jiaxiaotong.tv.parent.util;

import java.text.DecimalFormat;

/**
 * Writes prices and scores for display.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** Two decimals, as money is shown. */
    public static String format(double value) {
        return format(value, "0.00");
    }

    /** An amount as the server writes it (a number's text). */
    public static String format(String value) {
        return format(Double.parseDouble(value));
    }

    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
