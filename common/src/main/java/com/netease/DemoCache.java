package com.netease;

import android.content.Context;

/**
 * The application context and the NIM account signed in, for the helpers that need them.
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** Forgets the account on logout; the context stays. */
    public static void clear() {
        account = null;
    }
}
