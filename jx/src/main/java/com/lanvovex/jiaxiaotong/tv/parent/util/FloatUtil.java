package com.lanvovex.jiaxiaotong.tv.parent.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and ratio arithmetic in decimal, so 9.9 - 3.0 is 6.9 and not 6.8999996.
 */
public final class FloatUtil {

    private FloatUtil() {
    }

    public static float subtract(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    /** a / b rounded half up to scale decimals. */
    public static double divide(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).divide(new BigDecimal(Float.toString(b)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
