/*
 * Reads this package's version from the PackageManager through the application instance and
 * returns versionCode then versionName in an Object array.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;

/**
 * The installed package's version: {versionCode (Integer), versionName (String)}.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * The context is not used; the application instance stands in for it.
     */
    public static Object[] getVersionInfo(android.content.Context context) {
        return getInfo();
    }

    public static Object[] getInfo() {
        TalretixApplication app = TalretixApplication.getInstance();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return new Object[]{info.versionCode, info.versionName};
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found the result is code 0 and an empty name.
            return new Object[]{0, ""};
        }
    }
}
