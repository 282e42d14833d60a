/*
 * Stand-in for leanback's BaseGridView (leanback-v17 is not served by any registry): the
 * RecyclerView that VerticalGridSupportFragment shows. Its items take D-pad focus; with
 * FOCUS_SCROLL_ALIGNED the focused item is kept in the middle, with FOCUS_SCROLL_ITEM the grid
 * scrolls only as far as needed to show it. It reports item focus and clicks to the fragment's
 * listeners.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BaseGridView extends RecyclerView {
    static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int FOCUS_SCROLL_ITEM = 1;

    private int focusScrollStrategy = FOCUS_SCROLL_ALIGNED;
    private OnItemViewClickedListener clickedListener;
    private OnItemViewSelectedListener selectedListener;
    private View selectedView;

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickedListener != null && v.getParent() == BaseGridView.this) {
                clickedListener.onItemClicked(v, getChildAdapterPosition(v));
            }
        }
    };

    public BaseGridView(Context context) {
        this(context, null);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        this.focusScrollStrategy = focusScrollStrategy;
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        clickedListener = listener;
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(itemClick);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child == null || child.getParent() != this) {
            return;
        }
        if (focusScrollStrategy == FOCUS_SCROLL_ALIGNED) {
            int delta = (child.getTop() + child.getBottom()) / 2
                    - (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
            if (delta != 0) {
                smoothScrollBy(0, delta);
            }
        }
        if (child != selectedView) {
            selectedView = child;
            if (selectedListener != null) {
                selectedListener.onItemSelected(child, getChildAdapterPosition(child));
            }
        }
    }
}
