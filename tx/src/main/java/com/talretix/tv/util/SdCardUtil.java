package com.talretix.tv.util;

import android.os.Environment;

/**
 * Whether external storage is mounted and writable.
 */
public class SdCardUtil {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
