/*
 * Shows short toasts and gives the default display's size and a pixel-to-dp conversion. showToast,
 * convertDimension and convertSize only forward to show and px2dp.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Short messages to the user, and the screen measures that go with laying them out.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /** The screen's size in pixels. */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static int px2dp(Context context, int px) {
        // Dividing by the density and adding 0.5 before the cast rounds to the nearest dp, e.g.
        // 300 px at density 2.0 gives 150 dp, and 301 px gives 150.5 + 0.5 → 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int convertDimension(Context context, int px) {
        return px2dp(context, px);
    }

    public static int convertSize(Context context, int px) {
        return px2dp(context, px);
    }
}
