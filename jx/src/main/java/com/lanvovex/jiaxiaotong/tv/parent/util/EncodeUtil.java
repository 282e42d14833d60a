package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of UTF-8 text, for the password kept in UserDataStore (not shown as typed).
 */
public final class EncodeUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private EncodeUtil() {
    }

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
    }
}
