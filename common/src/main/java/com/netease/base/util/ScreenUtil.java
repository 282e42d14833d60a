package com.netease.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read once by init.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
