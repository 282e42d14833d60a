/*
 * Stand-in for the androidtvwidget library's WidgetTvViewBring (no registry serves the library):
 * lets a ViewGroup draw one child (the one brought to front, e.g. a scaled focused cell) last,
 * without reordering its children. The group enables children drawing order and forwards
 * bringChildToFront and getChildDrawingOrder here.
 */
package com.open.androidtvwidget.view;

import android.view.View;
import android.view.ViewGroup;

public class WidgetTvViewBring {
    private int frontIndex = -1;

    public WidgetTvViewBring(ViewGroup group) {
    }

    public void bringChildToFront(ViewGroup group, View child) {
        frontIndex = group.indexOfChild(child);
        if (frontIndex != -1) {
            group.invalidate();
        }
    }

    public int getChildDrawingOrder(int childCount, int i) {
        if (frontIndex < 0 || frontIndex >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return frontIndex;
        }
        return i < frontIndex ? i : i + 1;
    }
}
