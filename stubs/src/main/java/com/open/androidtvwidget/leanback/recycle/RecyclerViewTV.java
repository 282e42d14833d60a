/*
 * Stand-in for the androidtvwidget library's RecyclerViewTV (no registry serves the library): a
 * RecyclerView for D-pad use. Its items take focus; the focused item is the selected one, kept in
 * the middle (setSelectedItemAtCentered) or a given distance from the edges
 * (setSelectedItemOffset), and focus that comes back into the list returns to the item last
 * selected (setSelectedPosition, a plain name). It reports to four listeners: paging
 * (PagingableListener, asked again after setOnLoadMoreComplete), item focus (OnItemListener), item
 * click (OnItemClickListener) and scrolling (OnScrollingListener, a plain name: the library's own
 * name for it isn't known).
 */
package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class RecyclerViewTV extends RecyclerView {

    /**
     * onLoadMoreItems() asks for the next page: RecyclerViewTV calls it once the focus reaches the
     * last row or the list is scrolled to its end.
     */
    public interface PagingableListener {
        void onLoadMoreItems();
    }

    /**
     * onItemPreSelected = the item that had the selection lost it (focus moved to another item or
     * out of the list), onItemSelected = an item got the focus and is now selected,
     * onReviseFocusFollow = the selected item is reported again after a scroll settled, so its new
     * place can be followed.
     */
    public interface OnItemListener {
        void onItemPreSelected(RecyclerViewTV parent, View itemView, int position);

        void onItemSelected(RecyclerViewTV parent, View itemView, int position);

        void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position);
    }

    /** onItemClick reports a click (or D-pad centre) on an item. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerViewTV parent, View itemView, int position);
    }

    /**
     * onScrollingChanged(true) when the list starts to scroll or fling, onScrollingChanged(false)
     * when it comes to rest.
     */
    public interface OnScrollingListener {
        void onScrollingChanged(boolean scrolling);
    }

    private PagingableListener pagingListener;
    private OnItemListener itemListener;
    private OnItemClickListener clickListener;
    private OnScrollingListener scrollListener;
    private boolean selectedCentered;
    private int offsetStart;
    private int offsetEnd;
    private View selectedView;
    private int selectedPosition = NO_POSITION;
    private int pagedAtCount = -1;
    private int defaultPosition = NO_POSITION;
    private long defaultDelay;

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null && v.getParent() == RecyclerViewTV.this) {
                clickListener.onItemClick(RecyclerViewTV.this, v, getChildAdapterPosition(v));
            }
        }
    };

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusWatcher =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    // Focus left the list: the selected item is no longer selected.
                    if (selectedView != null && isInside(oldFocus) && !isInside(newFocus)) {
                        View lost = selectedView;
                        selectedView = null;
                        if (itemListener != null) {
                            itemListener.onItemPreSelected(RecyclerViewTV.this, lost, getChildAdapterPosition(lost));
                        }
                    }
                }
            };

    public RecyclerViewTV(Context context) {
        this(context, null);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (scrollListener != null) {
                    scrollListener.onScrollingChanged(newState != SCROLL_STATE_IDLE);
                }
                if (newState == SCROLL_STATE_IDLE) {
                    if (selectedView != null && selectedView.hasFocus() && itemListener != null) {
                        itemListener.onReviseFocusFollow(RecyclerViewTV.this, selectedView, getChildAdapterPosition(selectedView));
                    }
                    if (!canScroll(1)) {
                        requestNextPage();
                    }
                }
            }
        });
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingListener = listener;
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        for (int n = 0; n < getChildCount(); n++) {
            attachClick(getChildAt(n));
        }
    }

    public void setOnFlingListener(OnScrollingListener listener) {
        scrollListener = listener;
    }

    /** Keeps the focused item in the middle of the list. */
    public void setSelectedItemAtCentered(boolean centered) {
        selectedCentered = centered;
    }

    /** Keeps the focused item at least start / end pixels away from the list's edges. */
    public void setSelectedItemOffset(int start, int end) {
        offsetStart = start;
        offsetEnd = end;
    }

    /** Remembers position as the selected item: focus entering the list goes back to it. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** Asks the paging listener again the next time the end of the list is reached. */
    public void setOnLoadMoreComplete() {
        pagedAtCount = -1;
    }

    /** Gives the focus to the item at position, delayMillis after the next layout that shows it. */
    public void setDelayDefaultSelect(int position, long delayMillis) {
        defaultPosition = position;
        defaultDelay = delayMillis;
        requestLayout();
    }

    /** Callers switch change animations off on it: the default animator is a SimpleItemAnimator. */
    @Override
    public SimpleItemAnimator getItemAnimator() {
        ItemAnimator animator = super.getItemAnimator();
        return animator instanceof SimpleItemAnimator ? (SimpleItemAnimator) animator : null;
    }

    private boolean isInside(View view) {
        for (View v = view; v != null; ) {
            if (v == this) {
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    private boolean vertical() {
        LayoutManager lm = getLayoutManager();
        return lm == null || lm.canScrollVertically();
    }

    private boolean canScroll(int direction) {
        return vertical() ? canScrollVertically(direction) : canScrollHorizontally(direction);
    }

    private void attachClick(View child) {
        if (clickListener != null && !child.hasOnClickListeners()) {
            child.setOnClickListener(itemClick);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.isFocusable()) {
            child.setFocusable(true);
        }
        attachClick(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child == null || child.getParent() != this) {
            return;
        }
        scrollToKeep(child);
        if (child != selectedView) {
            View old = selectedView;
            selectedView = child;
            int position = getChildAdapterPosition(child);
            selectedPosition = position;
            if (old != null && itemListener != null) {
                itemListener.onItemPreSelected(this, old, getChildAdapterPosition(old));
            }
            if (itemListener != null) {
                itemListener.onItemSelected(this, child, position);
            }
            if (isInLastRow(position)) {
                requestNextPage();
            }
        }
        invalidate();
    }

    /** Scrolls so that child sits in the middle, or inside the start / end offsets. */
    private void scrollToKeep(View child) {
        boolean v = vertical();
        int start = v ? getPaddingTop() : getPaddingLeft();
        int end = v ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int childStart = v ? child.getTop() : child.getLeft();
        int childEnd = v ? child.getBottom() : child.getRight();
        int delta = 0;
        if (selectedCentered) {
            delta = (childStart + childEnd) / 2 - (start + end) / 2;
        } else if (offsetStart > 0 || offsetEnd > 0) {
            if (childStart - offsetStart < start) {
                delta = childStart - offsetStart - start;
            } else if (childEnd + offsetEnd > end) {
                delta = childEnd + offsetEnd - end;
            }
        }
        if (delta != 0) {
            if (v) {
                smoothScrollBy(0, delta);
            } else {
                smoothScrollBy(delta, 0);
            }
        }
    }

    private boolean isInLastRow(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position == NO_POSITION) {
            return false;
        }
        int span = getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        return position >= adapter.getItemCount() - span;
    }

    private void requestNextPage() {
        Adapter<?> adapter = getAdapter();
        if (pagingListener == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (count != pagedAtCount) {
            pagedAtCount = count;
            pagingListener.onLoadMoreItems();
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Focus coming from outside goes back to the item that was selected last.
        if (!hasFocus() && selectedPosition != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null && holder.itemView.isFocusable() && holder.itemView.getVisibility() == VISIBLE) {
                views.add(holder.itemView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int position = defaultPosition;
        Adapter<?> adapter = getAdapter();
        if (position != NO_POSITION && adapter != null && adapter.getItemCount() > position) {
            defaultPosition = NO_POSITION;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewHolder holder = findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                    }
                }
            }, defaultDelay);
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
