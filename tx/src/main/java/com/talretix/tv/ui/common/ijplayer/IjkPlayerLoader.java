package com.talretix.tv.ui.common.ijplayer;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Notes the path that an IJK screen is about to play as the last video played, in the app's default
 * preferences (key last_video_path).
 */
public class IjkPlayerLoader {
    private final Context context;

    public IjkPlayerLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_video_path", path).apply();
    }
}
