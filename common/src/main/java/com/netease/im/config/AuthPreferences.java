/*
 * Stores the NIM account and token as strings in the private "nim_auth" preferences, reached
 * through DemoCache's context, so DemoCache.setContext must run first. Saves use apply, which
 * writes to disk asynchronously; a getter returns null when nothing was saved.
 */
package com.netease.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.DemoCache;

/**
 * The NIM account and token, kept in the app's preferences (DemoCache holds the context).
 */
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nim_auth", Context.MODE_PRIVATE);
    }
}
