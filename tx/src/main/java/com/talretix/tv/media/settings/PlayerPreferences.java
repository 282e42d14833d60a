/*
 * Typed, read-only access to player settings kept in the app's default SharedPreferences, with
 * each key name read from a string resource. Every getter looks up its key on each call, so later
 * changes to the preferences are seen. When a setting was never stored, each getter returns a
 * fixed default.
 */
package com.talretix.tv.media.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talretix.tv.R;

public class PlayerPreferences {
    private SharedPreferences preferences;
    private Context context;

    public PlayerPreferences(Context context) {
        // The application context is kept so that holding this object does not pin the Activity or
        // other short-lived context it was built from.
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isBackgroundPlayEnabled() {
        String key = context.getString(R.string.pref_key_enable_background_play);
        return preferences.getBoolean(key, false);
    }

    public int getPlayerType() {
        // The player type is stored as a string and parsed here. A missing entry ("") or
        // non-numeric text throws NumberFormatException and leaves the default 0, while "2" yields
        // 2.
        int type = 0;
        String key = context.getString(R.string.pref_key_player);
        String value = preferences.getString(key, "");
        try {
            type = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            /* ignore */
        }
        return type;
    }
    public boolean isMediaCodecEnabled() {
        String key = context.getString(R.string.pref_key_using_media_codec);
        // Unlike the other switches, media codec use defaults to on when unset.
        return preferences.getBoolean(key, true);
    }

    public boolean isMediaCodecAutoRotateEnabled() {
        String key = context.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return preferences.getBoolean(key, false);
    }

    public boolean isMediaCodecResolutionChangeEnabled() {
        String key = context.getString(R.string.pref_key_media_codec_handle_resolution_change);
        return preferences.getBoolean(key, false);
    }

    public boolean isOpenSLESEnabled() {
        String key = context.getString(R.string.pref_key_using_opensl_es);
        return preferences.getBoolean(key, false);
    }

    public String getPixelFormat() {
        String key = context.getString(R.string.pref_key_pixel_format);
        // The stored text is returned as is, or an empty string when unset.
        return preferences.getString(key, "");
    }

    public boolean isNoViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_no_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isSurfaceViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_surface_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isTextureViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_texture_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isDetachedSurfaceTextureEnabled() {
        String key = context.getString(R.string.pref_key_enable_detached_surface_texture);
        return preferences.getBoolean(key, false);
    }

    public boolean isMediaDataSourceEnabled() {
        String key = context.getString(R.string.pref_key_using_mediadatasource);
        return preferences.getBoolean(key, false);
    }
}
