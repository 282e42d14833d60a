package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html.htmlview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Shows a question's HTML (with its pictures and formulas) as a web page.
 */
public class HtmlView extends WebView {

    public HtmlView(Context context) {
        super(context);
    }

    public void setHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
