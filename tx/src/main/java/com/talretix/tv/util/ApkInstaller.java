/*
 * Reads this app's installed version name, passes the device code straight through from
 * DeviceIdUtils, and hands a downloaded APK file to the system installer.
 */
package com.talretix.tv.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * The program's version, the device code sent with the version check, and the installer for a
 * downloaded update.
 */
public class ApkInstaller {

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package. If it is not found the name is the empty string, so
            // LoginActivity's "V" prefix would show just "V".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceCode(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static void install(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK is required when the context is not an activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
