package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;

import com.netease.base.util.NetworkUtil;

/**
 * Whether the TV is on a network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetAvailable(context);
    }
}
