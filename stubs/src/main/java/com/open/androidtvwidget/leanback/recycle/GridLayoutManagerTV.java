/*
 * Stand-in for the androidtvwidget library's GridLayoutManagerTV (no registry serves the
 * library): the grid layout manager the TV lists are given, a support GridLayoutManager.
 */
package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class GridLayoutManagerTV extends GridLayoutManager {

    public GridLayoutManagerTV(Context context, int spanCount) {
        super(context, spanCount);
    }
}
