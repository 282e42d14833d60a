/*
 * Stand-in for the owen tv-recyclerview library's SpannableGridLayoutManager (no registry serves
 * it): a grid of square cells in which each item covers a number of rows (LayoutParams.rowSpan)
 * and columns (LayoutParams.colSpan). It scrolls along its orientation; app:spanCount lanes (rows
 * when horizontal, columns when vertical) fill the other direction. Items are placed in adapter
 * order, each in the first free spot, and all items stay laid out (the lists it serves are short).
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter item is laid out on each layout pass, and all of them stay attached while
 * scrolling, which only shifts the children by the distance moved. Unlike the library's manager,
 * which lays out only the items in view, this stub recycles no item that scrolls out of view. It
 * also offers no smooth scrolling: smoothScrollToPosition is left to RecyclerView.LayoutManager,
 * which only logs an error and does not scroll.
 */
public class SpannableGridLayoutManager extends RecyclerView.LayoutManager {

    /** Layout params of one item: rowSpan = rows it covers, colSpan = columns it covers. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int rowSpan = 1;
        public int colSpan = 1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final boolean vertical;
    private final int lanes;
    private int offset;
    private int contentLength;
    private final List<Rect> cells = new ArrayList<>();

    /** Built by RecyclerView from the layout file's app:layoutManager, android:orientation, app:spanCount. */
    public SpannableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        vertical = properties.orientation == RecyclerView.VERTICAL;
        lanes = Math.max(1, properties.spanCount);
    }

    public SpannableGridLayoutManager(int orientation, int lanes) {
        vertical = orientation == RecyclerView.VERTICAL;
        this.lanes = Math.max(1, lanes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical;
    }

    @Override
    public boolean canScrollVertically() {
        return vertical;
    }

    private int laneSpace() {
        return vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int visibleLength() {
        return vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        cells.clear();
        int count = state.getItemCount();
        int cell = laneSpace() / lanes;
        if (count == 0 || cell <= 0) {
            offset = 0;
            contentLength = 0;
            return;
        }
        List<boolean[]> used = new ArrayList<>();
        int length = 0;
        List<View> views = new ArrayList<>();
        for (int position = 0; position < count; position++) {
            View view = recycler.getViewForPosition(position);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int rows = Math.max(1, lp.rowSpan);
            int columns = Math.max(1, lp.colSpan);
            int laneSpan = Math.min(lanes, vertical ? columns : rows);
            int lengthSpan = vertical ? rows : columns;
            int[] spot = findSpot(used, laneSpan, lengthSpan);
            for (int s = spot[0]; s < spot[0] + lengthSpan; s++) {
                while (used.size() <= s) {
                    used.add(new boolean[lanes]);
                }
                for (int l = spot[1]; l < spot[1] + laneSpan; l++) {
                    used.get(s)[l] = true;
                }
            }
            length = Math.max(length, spot[0] + lengthSpan);
            Rect r = vertical
                    ? new Rect(spot[1] * cell, spot[0] * cell, (spot[1] + laneSpan) * cell, (spot[0] + lengthSpan) * cell)
                    : new Rect(spot[0] * cell, spot[1] * cell, (spot[0] + lengthSpan) * cell, (spot[1] + laneSpan) * cell);
            cells.add(r);
            views.add(view);
        }
        contentLength = length * cell;
        offset = Math.max(0, Math.min(offset, contentLength - visibleLength()));
        for (int position = 0; position < count; position++) {
            View view = views.get(position);
            addView(view);
            Rect r = cells.get(position);
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int width = r.width() - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int height = r.height() - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + r.left - (vertical ? 0 : offset);
            int top = getPaddingTop() + r.top - (vertical ? offset : 0);
            layoutDecoratedWithMargins(view, left, top, left + r.width(), top + r.height());
        }
    }

    /** The first free spot {scroll index, lane} for an item of the given spans. */
    private int[] findSpot(List<boolean[]> used, int laneSpan, int lengthSpan) {
        for (int s = 0; ; s++) {
            for (int l = 0; l + laneSpan <= lanes; l++) {
                if (isFree(used, s, l, laneSpan, lengthSpan)) {
                    return new int[]{s, l};
                }
            }
        }
    }

    private boolean isFree(List<boolean[]> used, int s0, int l0, int laneSpan, int lengthSpan) {
        for (int s = s0; s < s0 + lengthSpan && s < used.size(); s++) {
            for (int l = l0; l < l0 + laneSpan; l++) {
                if (used.get(s)[l]) {
                    return false;
                }
            }
        }
        return true;
    }

    private int scrollBy(int delta) {
        int max = Math.max(0, contentLength - visibleLength());
        int target = Math.max(0, Math.min(offset + delta, max));
        int moved = target - offset;
        offset = target;
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dx);
        offsetChildrenHorizontal(-moved);
        return moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dy);
        offsetChildrenVertical(-moved);
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < cells.size()) {
            Rect r = cells.get(position);
            offset = vertical ? r.top : r.left;
            requestLayout();
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return vertical ? 0 : offset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return vertical ? 0 : visibleLength();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return vertical ? 0 : contentLength;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return vertical ? offset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return vertical ? visibleLength() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return vertical ? contentLength : 0;
    }
}
