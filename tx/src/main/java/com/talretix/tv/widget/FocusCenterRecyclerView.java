/*
 * requestChildFocus moves the cursor view's frame onto the focused item, and
 * requestChildRectangleOnScreen replaces the default scroll with a smooth scroll lining the item's
 * centre up with the list's centre.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.talretix.tv.widget.metro.MetroCursorView;

/**
 * A RecyclerView that scrolls the focused item to its centre and puts the metro cursor's frame on
 * it.
 */
public class FocusCenterRecyclerView extends RecyclerView {
    private MetroCursorView metroCursorView;

    public FocusCenterRecyclerView(Context context) {
        super(context);
    }

    public FocusCenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMetroCursorView(MetroCursorView metroCursorView) {
        this.metroCursorView = metroCursorView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (metroCursorView != null) {
            // The cursor gets the direct item view, not the focused view inside it.
            metroCursorView.setFocusView(child);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // With no layout manager or a horizontal one, scrolling is horizontal. In a list 1000
        // wide, an item at left 700 with width 200 has its centre at 800, so delta is 300 and
        // smoothScrollBy(300, 0) runs.
        boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
        int delta = vertical ? child.getTop() + child.getHeight() / 2 - getHeight() / 2
                : child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
        if (delta == 0) {
            return false;
        }
        smoothScrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        return true;
    }
}
