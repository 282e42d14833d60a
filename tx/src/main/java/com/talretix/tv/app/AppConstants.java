/*
 * Holds app-wide paths and flag values, each computed once when the class loads.
 */
package com.talretix.tv.app;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    public static String appName = "netease_sample_6th";
    /**
     * Calls App.getInstance() at class load, so touching this class before App.onCreate sets the
     * instance throws.
     */
    public static final String cacheDataPath = App.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "data";
    public static final String netCachePath = cacheDataPath + "/NetCache";
    public static final String rootDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "yingke";
    public static final Integer flagOne = 1;
    public static final Integer flagTwo = 2;
    public static final Integer flagDefault = 1;
    public static Integer currentFlag = 0;
}
