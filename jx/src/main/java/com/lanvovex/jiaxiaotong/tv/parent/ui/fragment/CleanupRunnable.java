/*
 * Deletes files ending in .part from the cache folder named by the resource id. The id is read
 * when the runnable is built, so a later change in the fragment does not change which folder is
 * cleaned. run returns early when the id or the cache root is null, or when the folder cannot be
 * listed.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.base.AppPaths;

import java.io.File;

/**
 * Deletes the unfinished downloads (*.part) MyJiaoAnContentFragment's resource left behind.
 */
class CleanupRunnable implements Runnable {

    private final String resourceId;

    CleanupRunnable(MyJiaoAnContentFragment fragment) {
        resourceId = fragment.resourceId;
    }

    @Override
    public void run() {
        if (resourceId == null || AppPaths.CACHE_DIR == null) return;
        File[] files = new File(AppPaths.CACHE_DIR, resourceId).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().endsWith(".part")) f.delete();
        }
    }
}
