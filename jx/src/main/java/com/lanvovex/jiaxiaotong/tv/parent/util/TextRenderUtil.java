package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath.JLatexMathManager;

/**
 * Shows question texts (HTML) in text views (the layouts size them; scale 2 is their size).
 */
public final class TextRenderUtil {

    public static final Renderer renderer = new Renderer();

    private TextRenderUtil() {
    }

    public static final class Renderer {

        private Renderer() {
        }

        /** Shows the HTML in the view as text (the rendered text is kept for reuse). */
        public void render(Activity activity, String html, TextView view, float scale) {
            if (html == null) html = "";
            CharSequence text = JLatexMathManager.getInstance().get(html);
            if (text == null) {
                text = Html.fromHtml(html).toString().trim();
                JLatexMathManager.getInstance().put(html, text);
            }
            view.setText(text);
        }
    }
}
