package com.netease.im.util.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's storage root (the given path, else the app's external files folder, else its
 * internal files folder) and the typed folders beneath it.
 */
public class StorageUtil {
    private static String root;

    public static void init(Context context, String rootPath) {
        if (rootPath == null) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            rootPath = dir.getAbsolutePath();
        }
        root = rootPath.endsWith("/") ? rootPath : rootPath + "/";
    }

    /** The folder's path, ending in "/", created if it is missing; null before init. */
    public static String getDirectoryByDirType(StorageType type) {
        if (root == null) {
            return null;
        }
        String path = root + type.getStoragePath();
        new File(path).mkdirs();
        return path;
    }
}
