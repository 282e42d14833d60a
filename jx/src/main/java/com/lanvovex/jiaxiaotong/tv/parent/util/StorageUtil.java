package com.lanvovex.jiaxiaotong.tv.parent.util;

import com.lanvovex.jiaxiaotong.tv.parent.base.AppPaths;

import java.io.File;

/**
 * Whether files can be kept: the cache folder exists or can be made.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static boolean isAvailable() {
        return AppPaths.CACHE_DIR != null && FileUtil.createDirectory(new File(AppPaths.CACHE_DIR).getPath());
    }
}
