/*
 * Builds the numeral digit by digit from the decimal string. The ten-to-nineteen case is written
 * without a leading 一, so 12 is 十二 rather than 一十二.
 */
package com.talretix.tv.util;

/**
 * Writes a number (0-9999) in Chinese numerals, e.g. 12 as 十二 and 105 as 一百零五.
 */
public class ChineseNumberUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    public static String toChineseNumber(int number) {
        if (number < 10) {
            // Negative input is clamped, so any number below zero gives 零.
            return DIGITS[Math.max(number, 0)];
        }
        if (number < 20) {
            return "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
        }
        StringBuilder sb = new StringBuilder();
        String s = String.valueOf(number);
        boolean zero = false;
        // Each non-zero digit gets the unit for its place. A run of zeros adds one 零 only when a
        // non-zero digit follows, so 1005 gives 一千零五 and 1200 gives 一千二百, with trailing zeros
        // dropped.
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            int unit = s.length() - 1 - i;
            if (d == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[unit]);
            }
        }
        return sb.toString();
    }
}
