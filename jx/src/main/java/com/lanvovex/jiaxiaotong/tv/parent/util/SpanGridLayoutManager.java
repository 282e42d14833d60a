/*
 * A GridLayoutManager whose only addition is this constructor from a context and a column count;
 * it lays items out vertically.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid of spanCount columns.
 */
public class SpanGridLayoutManager extends GridLayoutManager {
    public SpanGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
