/*
 * Passes each scroll change to the listener. It then calls onPageEnd when the visible bottom is
 * within one pixel of the scaled content height, or else onPageTop when the scroll offset is zero.
 * With no listener set, scrolling is handled only by WebView.
 */
package com.lanvovex.marketresource.tv.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, and when the page reaches its top or its end.
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    /** zooming stays, without the on-screen zoom buttons */
    public void hideZoomController() {
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        // Content height is in CSS pixels, so it is multiplied by the scale: content of 2000 at
        // scale 1.5 is 3000 px, and a 1000 px view at t 2000 counts as the end.
        if (getContentHeight() * getScale() - (getHeight() + t) <= 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
    }
}
