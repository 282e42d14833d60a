/*
 * Signs the user out by blanking the saved token, running the flavor's logout hook, clearing the
 * demo cache and finally logging out of the NIM SDK.
 */
package com.netease.im.business;

import android.content.Context;

import com.netease.DemoCache;
import com.netease.im.config.AuthPreferences;
import com.netease.inject.FlavorDependent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销帮助类
 */
public class LogoutHelper {
    public static void logout(final Context context, boolean logoutServer) {
        // 清理缓存&注销监听
        AuthPreferences.saveUserToken("");
        FlavorDependent.getInstance().onLogout();
        DemoCache.clear();
        NIMClient.getService(AuthService.class).logout();
    }

}
