/*
 * Tracks the focused item itself: requestChildFocus marks the old item unfocused and the new one
 * focused, onFocusChanged clears it when focus leaves the list, and onItemFocus runs the scale
 * animation and tells the listener. requestChildRectangleOnScreen then scrolls the item to the
 * centre or just inside the start and end offsets.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView for D-pad use: spacing between items, the focused item scaled up (child focus
 * effect), scrolled to the centre or kept an offset from the edges, and a listener told of each
 * item's focus change.
 */
public class MetroRecyclerView extends RecyclerView {
    private boolean childFocusEffect = true;
    private boolean selectedItemAtCentered;
    private int offsetStart;
    private int offsetEnd;
    private View focusedChild;
    private View.OnFocusChangeListener itemFocusListener;

    public MetroRecyclerView(Context context) {
        super(context);
    }

    public MetroRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSpacing(final int horizontal, final int vertical) {
        // Each call adds one more decoration, so spacing from repeated calls adds up; the gap goes
        // only to each item's right and bottom.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontal, vertical);
            }
        });
    }

    public void setChildFocusEffect(boolean childFocusEffect) {
        this.childFocusEffect = childFocusEffect;
    }

    public void setSelectedItemAtCentered(boolean centered) {
        this.selectedItemAtCentered = centered;
    }

    public void setSelectedItemOffset(int offsetStart, int offsetEnd) {
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
    }

    public void setOnItemFocusChangedListener(View.OnFocusChangeListener listener) {
        this.itemFocusListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Focus moving inside the same item skips the shrink, but the grow animation and the
        // listener run again.
        if (focusedChild != null && focusedChild != child) {
            onItemFocus(focusedChild, false);
        }
        focusedChild = child;
        super.requestChildFocus(child, focused);
        onItemFocus(child, true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only when neither the list nor any item holds focus is the last item shrunk and
        // forgotten, so the next entry starts fresh.
        if (!gainFocus && focusedChild != null && !hasFocus()) {
            onItemFocus(focusedChild, false);
            focusedChild = null;
        }
    }

    private void onItemFocus(View child, boolean hasFocus) {
        if (childFocusEffect) {
            // Focused items grow to 110% over 150 ms; unfocused ones return to full size.
            float scale = hasFocus ? 1.1f : 1.0f;
            child.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
        }
        if (itemFocusListener != null) {
            itemFocusListener.onFocusChange(child, hasFocus);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
        int size = vertical ? getHeight() : getWidth();
        // The rectangle is in the item's own coordinates, so its offset is added to the item's
        // position.
        int start = vertical ? child.getTop() + rect.top : child.getLeft() + rect.left;
        int length = vertical ? rect.height() : rect.width();
        int delta;
        if (selectedItemAtCentered) {
            delta = start + length / 2 - size / 2;
        } else if (start < offsetStart) {
            delta = start - offsetStart;
        } else if (start + length > size - offsetEnd) {
            delta = start + length - (size - offsetEnd);
        } else {
            delta = 0;
        }
        if (delta == 0) {
            return false;
        }
        // Immediate requests jump without animation.
        if (immediate) {
            scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        } else {
            smoothScrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        }
        return true;
    }
}
