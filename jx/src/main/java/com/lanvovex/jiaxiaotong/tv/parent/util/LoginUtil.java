package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.store.UserDataStore;

/**
 * The signed-in user and the saved login, read from and written to the application's UserDataStore.
 */
public final class LoginUtil {

    private LoginUtil() {
    }

    private static UserDataStore store(Context context) {
        return TalretixApplication.from(context).getDataSource();
    }

    /** Keeps the user the server signed in, under the name typed or scanned. */
    public static void saveLogin(Context context, String loginName, LoginResult.User user) {
        store(context).setLoginName(loginName);
        store(context).setUser(JSON.toJSONString(user));
    }

    /** The signed-in user, or null. */
    public static LoginResult.User getCurrentUser() {
        return getUser(null);
    }

    public static LoginResult.User getUser(Context context) {
        String json = store(context).getUser();
        return json == null ? null : JSON.parseObject(json, LoginResult.User.class);
    }

    public static boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }

    public static String getUserId(Context context) {
        LoginResult.User user = getUser(context);
        return user == null ? null : user.getYongHuId();
    }

    public static boolean isRememberPassword(Context context) {
        return store(context).isRememberPassword();
    }

    public static String getLoginName(Context context) {
        return store(context).getLoginName();
    }

    /** The signed-in user's id in the live rooms (lanvovexUserId), or null. */
    public static String getLanvovexId(Context context) {
        LoginResult.User user = getUser(context);
        return user == null ? null : user.getLanvovexUserId();
    }

    /** The token the server knows the signed-in user by: the user's id. */
    public static String getToken(Context context) {
        return getUserId(context);
    }

    /** The signed-in user's role (LoginResult.User's leiXing), 0 when signed out. */
    public static int getRoleId(Context context) {
        LoginResult.User user = getUser(context);
        return user == null ? 0 : user.getLeiXing();
    }

    public static void saveUserType(Context context, int type) {
        store(context).setUserType(type);
    }

    public static int getUserType(Context context) {
        return store(context).getUserType();
    }

    /** Signs out: forgets the user, the login name and the saved password. */
    public static void clearAccount() {
        UserDataStore store = store(null);
        store.setUser(null);
        store.setLoginName(null);
        store.setSavedPassword(null);
    }

    /** The saved password, decoded when asked to, or null when none is saved. */
    public static String getPassword(Context context, boolean decode) {
        String saved = store(context).getSavedPassword();
        return saved == null || !decode ? saved : EncodeUtil.decode(saved);
    }
}
