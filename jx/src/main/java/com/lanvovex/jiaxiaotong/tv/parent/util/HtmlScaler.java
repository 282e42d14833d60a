package com.lanvovex.jiaxiaotong.tv.parent.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Enlarges the sizes a question's HTML gives its pictures (width and height attributes) by a factor.
 */
public final class HtmlScaler {

    private static final Pattern SIZE = Pattern.compile("(width|height)\\s*=\\s*\"(\\d+)(px)?\"");

    private HtmlScaler() {
    }

    public static String scale(String html, float factor) {
        if (html == null) return "";
        Matcher m = SIZE.matcher(html);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int size = Math.round(Integer.parseInt(m.group(2)) * factor);
            m.appendReplacement(out, String.format(Locale.ROOT, "%s=\"%d\"", m.group(1), size));
        }
        m.appendTail(out);
        return out.toString();
    }
}
