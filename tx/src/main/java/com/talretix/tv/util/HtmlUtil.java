package com.talretix.tv.util;

/**
 * Prepares a note's HTML for display: trimmed, and every image no wider than the given width.
 */
public class HtmlUtil {

    public static String formatHtml(String html, int maxWidth) {
        if (html == null) {
            return "";
        }
        return html.trim().replaceAll("(?i)<img\\s", "<img style=\"max-width:" + maxWidth + "px\" ");
    }
}
