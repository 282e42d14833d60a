// Part of the NetEase NIM stand-in (no native library, no network): the in-process host that the
// stand-in services share. It holds the account that NIMClient.init or AuthService.login signed in,
// and posts callbacks to the main Looper.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public final class LocalHost {
    /** Code a call fails with when no account is signed in, or the caller is not in the room. */
    public static final int CODE_NOT_ALLOWED = 403;

    private static volatile String account;

    private LocalHost() {
    }

    public static String account() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
