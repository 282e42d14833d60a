/*
 * A WebView that reports each scroll to a ResourceScrollListener as one of three cases: reached
 * the bottom, back at the top, or somewhere in between. The listener is called with no null check,
 * so setOnScrollChangeListener must run before the first scroll.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    public ResourceScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Content height is in CSS pixels, so it is scaled to screen pixels and compared with the
        // visible bottom edge within 1 pixel; e.g. 1000 times 1.5 matches height 720 plus scroll
        // 780. Bottom is tested first, so a page that fits exactly at scrollY 0 counts as bottom,
        // not top.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            scrollListener.onScrolledToBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            scrollListener.onScrolledToTop(l, t, oldl, oldt);
        } else {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(ResourceScrollListener listener) {
        scrollListener = listener;
    }
}
