/*
 * Two static helpers: getDisplaySize asks the window service for the default display and fills a
 * new Point with its size, and showToast shows a message as a short toast.
 */
package com.sydaren;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Screen size and toasts for the live room.
 */
public class Utils {

    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
