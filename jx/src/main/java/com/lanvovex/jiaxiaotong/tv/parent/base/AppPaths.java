package com.lanvovex.jiaxiaotong.tv.parent.base;

import java.io.File;

/**
 * The application's folders, under its files folder (set by init, once the application exists).
 */
public final class AppPaths {

    public static String CACHE_DIR;

    private AppPaths() {
    }

    public static void init() {
        CACHE_DIR = new File(TalretixApplication.getInstance().getFilesDir(), "cache").getPath();
    }
}
