// Stand-in for the NetEase NIM AVChat SDK's AVChatParameters: typed keys and their values.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {

    public static final class Key<T> {
        private final T defaultValue;

        Key(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static final Key<Boolean> KEY_SESSION_LIVE_MODE = new Key<>(false);
    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>(0);
    public static final Key<Integer> KEY_VIDEO_FIXED_CROP_RATIO = new Key<>(0);
    public static final Key<Integer> KEY_DEVICE_DEFAULT_ROTATION = new Key<>(0);
    public static final Key<Integer> KEY_VIDEO_CAPTURE_ORIENTATION = new Key<>(0);
    public static final Key<Boolean> KEY_VIDEO_ROTATE_IN_RENDING = new Key<>(true);
    public static final Key<Boolean> KEY_AUDIO_HOWLING_SUPPRESS = new Key<>(false);
    public static final Key<Boolean> KEY_AUDIO_HIGH_QUALITY = new Key<>(false);
    public static final Key<Boolean> KEY_AUDIO_DTX_ENABLE = new Key<>(true);
    public static final Key<String> KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = new Key<>(null);
    public static final Key<String> KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = new Key<>(null);
    public static final Key<String> KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL = new Key<>(null);

    private final Map<Key<?>, Object> values = new HashMap<>();

    public void setBoolean(Key<Boolean> key, boolean value) {
        values.put(key, value);
    }

    public void setInteger(Key<Integer> key, int value) {
        values.put(key, value);
    }

    public void setString(Key<String> key, String value) {
        values.put(key, value);
    }

    public boolean has(Key<?> key) {
        return values.containsKey(key);
    }

    /** The value set for the key, or the key's default. */
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return values.containsKey(key) ? (T) values.get(key) : key.defaultValue;
    }
}
