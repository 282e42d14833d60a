package com.lanvovex.jiaxiaotong.tv.parent.util;

/**
 * Addresses as the server writes them, made fit to open.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /** Trims the address and writes its backslashes and spaces as a browser does. */
    public static String normalize(String url) {
        return url == null ? null : url.trim().replace('\\', '/').replace(" ", "%20");
    }
}
