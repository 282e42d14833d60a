/*
 * Lets the caller turn off the pane's touch dragging through one flag, checked by both touch
 * overrides.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A sliding pane that can be kept from sliding (no side swipe) while its content is empty.
 */
public class PageEnabledSlidingPaneLayout extends SlidingPaneLayout {
    private boolean prohibitSideslip;

    public PageEnabledSlidingPaneLayout(Context context) {
        super(context);
    }

    public PageEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getProhibitSideslip() {
        return prohibitSideslip;
    }

    public void setProhibitSideslip(boolean prohibitSideslip) {
        this.prohibitSideslip = prohibitSideslip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When prohibited, super is not called, so the pane never intercepts and child views keep
        // the touches.
        return !prohibitSideslip && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also declines the gesture, so the pane neither drags nor consumes the
        // event.
        return !prohibitSideslip && super.onTouchEvent(ev);
    }
}
