/*
 * Converts a gap in dp to pixels with the screen density and applies it to all four sides of every
 * item.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap (setSpacing, in dp) around each item of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    /**
     * Zero until setSpacing is called, so items get no gap by default.
     */
    private int spacing;

    public GridSpacingDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setSpacing(int dp) {
        // E.g. 8 dp at density 1.5 gives 12 px; neighbouring items then sit two gaps, 24 px,
        // apart.
        spacing = Math.round(dp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
