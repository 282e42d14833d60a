/*
 * Passes an HtmlTextView to the shared renderer in util.TextRenderUtil, which sets the HTML's
 * plain text on it; activity and scale are passed along unchanged.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.text;

import android.app.Activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html4textview.HtmlTextView;

/**
 * Shows an exam question's HTML in its HtmlTextView.
 */
public final class TextRenderUtil {

    private TextRenderUtil() {
    }

    public static void renderHtml(Activity activity, String html, HtmlTextView view, float scale) {
        com.lanvovex.jiaxiaotong.tv.parent.util.TextRenderUtil.renderer.render(activity, html, view, scale);
    }
}
