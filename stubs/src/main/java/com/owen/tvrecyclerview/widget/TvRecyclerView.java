/*
 * Stand-in for the owen tv-recyclerview library's TvRecyclerView (no registry serves it): a
 * RecyclerView whose items take D-pad focus. setSpacingWithMargins(vertical, horizontal) sets the
 * spacing between items, setSelectFirstVisiblePosition makes focus entering the list land on the
 * first visible item (or the one selected last), and requestDefaultFocus() gives the focus to that
 * item. The layout manager comes from the layout file, e.g.
 * app:layoutManager="com.owen.tvrecyclerview.widget.SpannableGridLayoutManager"
 * with android:orientation and app:spanCount.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class TvRecyclerView extends RecyclerView {

    /** The library's load-more listener, which callers implement (onLoadMore() answers a yes/no question); no caller registers one, so the stand-in never asks it. */
    public interface OnLoadMoreListener {
        boolean onLoadMore();
    }

    private int spacingVertical;
    private int spacingHorizontal;
    private boolean selectFirstVisible;
    private int selectedPosition = NO_POSITION;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(spacingHorizontal / 2, spacingVertical / 2,
                        spacingHorizontal - spacingHorizontal / 2, spacingVertical - spacingVertical / 2);
            }
        });
    }

    /** Spacing in pixels between items: vertical, then horizontal. */
    public void setSpacingWithMargins(int vertical, int horizontal) {
        spacingVertical = vertical;
        spacingHorizontal = horizontal;
        invalidateItemDecorations();
    }

    public void setSelectFirstVisiblePosition(boolean selectFirstVisible) {
        this.selectFirstVisible = selectFirstVisible;
    }

    /** Gives the focus to the item selected last, or else to the first visible item. */
    public void requestDefaultFocus() {
        View target = defaultFocusItem();
        if (target != null) {
            target.requestFocus();
        }
    }

    private View defaultFocusItem() {
        if (selectedPosition != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null) {
                return holder.itemView;
            }
        }
        View first = null;
        int firstPosition = Integer.MAX_VALUE;
        Rect visible = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && position < firstPosition && child.getLocalVisibleRect(visible)) {
                first = child;
                firstPosition = position;
            }
        }
        return first;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.isFocusable()) {
            child.setFocusable(true);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && (selectFirstVisible || selectedPosition != NO_POSITION)) {
            View target = defaultFocusItem();
            if (target != null && target.isFocusable()) {
                views.add(target);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null && child.getParent() == this) {
            selectedPosition = getChildAdapterPosition(child);
            invalidate();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The focused item is drawn last, so a scaled-up item covers its neighbours.
        View focused = getFocusedChild();
        int index = focused == null ? -1 : indexOfChild(focused);
        if (index < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return index;
        }
        return i < index ? i : i + 1;
    }
}
