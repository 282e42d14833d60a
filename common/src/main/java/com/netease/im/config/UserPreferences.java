/*
 * Saves a StatusBarNotificationConfig as JSON under one key of the private "nim_user" preferences
 * and rebuilds it on read. Only the entrance activity (by class name), the small icon id and the
 * sound are kept; other fields come back as a new config sets them. DemoCache must hold a context
 * before either call.
 */
package com.netease.im.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.netease.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's settings kept in the app's preferences: the status bar notification config, as JSON.
 */
public class UserPreferences {
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /** The stored config, or null if none was stored. */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        JSONObject object = JSONObject.parseObject(json);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String entrance = object.getString("notificationEntrance");
        // A class name that no longer resolves leaves the entrance null, and the rest of the
        // config is still read.
        if (entrance != null) {
            try {
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                config.notificationEntrance = null;
            }
        }
        // getIntValue gives 0 when the key is absent.
        config.notificationSmallIconId = object.getIntValue("notificationSmallIconId");
        config.notificationSound = object.getString("notificationSound");
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject object = new JSONObject();
        // The class is stored by name because a Class object cannot go into JSON; a null entrance
        // leaves the key out, and it reads back as null.
        if (config.notificationEntrance != null) {
            object.put("notificationEntrance", config.notificationEntrance.getName());
        }
        object.put("notificationSmallIconId", config.notificationSmallIconId);
        object.put("notificationSound", config.notificationSound);
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toJSONString()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }
}
