/*
 * Stores login-related state in the private SharedPreferences file "my_sp", which the constructor
 * opens once from the App singleton and every method shares. The four account objects are turned
 * into JSON text with fastjson under fixed keys and parsed back into their bean class on read. The
 * base data, the remembered account and password, and the flags are stored as plain strings and
 * booleans. Each getter returns its default when its key is absent, and each remove deletes just
 * one key. Every write goes through apply(), so in-memory values change at once while the disk
 * write happens in the background.
 */
package com.talretix.tv.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.app.App;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;

public class ImplPreferencesHelper implements PreferencesHelper {

    /**
     * Single handle used by every read and write; being final, it stays bound to the same file for
     * the life of the helper.
     */
    private final SharedPreferences preferences;

    public ImplPreferencesHelper() {
        // App.getInstance() must already return the application when this runs, and the file name
        // must stay the same for earlier stored values to be found.
        preferences = App.getInstance().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    public boolean isNoImage() {
        // No method here writes "no_image", so this reads false until that key is set in this
        // file.
        return preferences.getBoolean("no_image", false);
    }

    @Override
    public void saveBeikeUser(User intent) {
        String key = "account_beike";
        String user = JSON.toJSONString(intent);
        // Replaces any earlier JSON under this key; apply() returns before the disk write
        // finishes, but a getter called right after already sees the new value.
        preferences.edit().putString(key, user).apply();
    }

    @Override
    public void saveWeidianUser(User3 intent) {
        String key = "account_weidian";
        String user = JSON.toJSONString(intent);
        preferences.edit().putString(key, user).apply();
    }

    @Override
    public void saveTalretixUser(User4 intent) {
        String key = "account_talretix";
        String user = JSON.toJSONString(intent);
        preferences.edit().putString(key, user).apply();
    }

    @Override
    public void saveOnehourUser(User2 intent) {
        String key = "account_onehour";
        String user = JSON.toJSONString(intent);
        preferences.edit().putString(key, user).apply();
    }

    @Override
    public User getBeikeUser() {
        String value = preferences.getString("account_beike", null);
        // A missing key yields null without parsing; otherwise the stored JSON is mapped back to
        // User, so the save, get and remove keys must stay identical.
        return value != null ? JSON.parseObject(value, User.class) : null;
    }

    @Override
    public User4 getTalretixUser() {
        String value = preferences.getString("account_talretix", null);
        return value != null ? JSON.parseObject(value, User4.class) : null;
    }

    @Override
    public User2 getOnehourUser() {
        String value = preferences.getString("account_onehour", null);
        return value != null ? JSON.parseObject(value, User2.class) : null;
    }

    @Override
    public User3 getWeidianUser() {
        String value = preferences.getString("account_weidian", null);
        return value != null ? JSON.parseObject(value, User3.class) : null;
    }

    @Override
    public void removeBeikeUser() {
        String key = "account_beike";
        // Only this account's key is removed; the other accounts and the remembered credentials
        // stay.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void removeTalretixUser() {
        String key = "account_talretix";
        preferences.edit().remove(key).apply();
    }

    @Override
    public void removeOnehourUser() {
        String key = "account_onehour";
        preferences.edit().remove(key).apply();
    }

    @Override
    public void removeWeidianUser() {
        String key = "account_weidian";
        preferences.edit().remove(key).apply();
    }

    @Override
    public void saveBaseData(String intent) {
        String key = "base_data";
        preferences.edit().putString(key, intent).apply();
    }

    @Override
    public String getBaseData() {
        String key = "base_data";
        return preferences.getString(key, null);
    }

    @Override
    public void setRememberPwd(boolean wetherRemember) {
        String key = "wether_remember_pwd";
        preferences.edit().putBoolean(key, wetherRemember).apply();
    }

    @Override
    public boolean isRememberPwd() {
        String key = "wether_remember_pwd";
        // Defaults to true, so remembering the password is on until setRememberPwd(false) has been
        // stored.
        return preferences.getBoolean(key, true);
    }

    @Override
    public void saveRememberedPwd(String intent) {
        // The key spelling "remembred_pwd" must match getRememberedPwd exactly, or reads would
        // miss the value.
        String key = "remembred_pwd";
        preferences.edit().putString(key, intent).apply();
    }

    @Override
    public String getRememberedPwd() {
        String key = "remembred_pwd";
        return preferences.getString(key, null);
    }

    @Override
    public void saveRememberedAccount(String intent) {
        String key = "remembred_account";
        preferences.edit().putString(key, intent).apply();
    }

    @Override
    public String getRememberedAccount() {
        String key = "remembred_account";
        return preferences.getString(key, null);
    }

    @Override
    public void setExitLoginMark(boolean exit) {
        String key = "exit_login_mark";
        preferences.edit().putBoolean(key, exit).apply();
    }

    @Override
    public boolean isExitLoginMark() {
        String key = "exit_login_mark";
        // False until setExitLoginMark(true) has been applied.
        return preferences.getBoolean(key, false);
    }
}
