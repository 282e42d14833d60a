package com.lanvovex.jiaxiaotong.tv.parent.data.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data on this device (shared preferences "user_data"): the user as the server
 * gave it, the login name, and the remember-password choice with the encoded password.
 */
public class UserDataStore {

    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_REMEMBER = "remember_password";
    private static final String KEY_PASSWORD = "saved_password";
    private static final String KEY_USER_TYPE = "user_type";

    private final SharedPreferences preferences;

    public UserDataStore(Context context) {
        preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public void setRememberPassword(boolean remember) {
        preferences.edit().putBoolean(KEY_REMEMBER, remember).apply();
    }

    public boolean isRememberPassword() {
        return preferences.getBoolean(KEY_REMEMBER, false);
    }

    /** The password as EncodeUtil encoded it, or null to forget it. */
    public void setSavedPassword(String encoded) {
        preferences.edit().putString(KEY_PASSWORD, encoded).apply();
    }

    public String getSavedPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setLoginName(String name) {
        preferences.edit().putString(KEY_LOGIN_NAME, name).apply();
    }

    public String getLoginName() {
        return preferences.getString(KEY_LOGIN_NAME, null);
    }

    /** The amount the personal page shows (UserTypes), -1 when none was chosen. */
    public void setUserType(int type) {
        preferences.edit().putInt(KEY_USER_TYPE, type).apply();
    }

    public int getUserType() {
        return preferences.getInt(KEY_USER_TYPE, -1);
    }

    /** The user as JSON, or null when signed out. */
    public void setUser(String json) {
        preferences.edit().putString(KEY_USER, json).apply();
    }

    public String getUser() {
        return preferences.getString(KEY_USER, null);
    }
}
