package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Activity;
import android.graphics.Point;

/**
 * Facts about the device's screen.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /** The display size in pixels. */
    public static Point getDisplaySize(Activity activity) {
        return ToastUtil.getScreenSize(activity);
    }
}
