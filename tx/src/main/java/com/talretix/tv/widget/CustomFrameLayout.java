package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells a listener which of its children took the focus, and lets it take
 * the focus passed into the layout first.
 */
public class CustomFrameLayout extends FrameLayout {

    public interface ChildFocusListener {
        void onChildFocus(View parent, View child);

        /** Asked first when the layout passes the focus into its children; true takes it. */
        boolean onRequestFocusInDescendants2(int direction, Rect previouslyFocusedRect);
    }

    private ChildFocusListener childFocusListener;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildFocusListener(ChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (childFocusListener != null) {
            childFocusListener.onChildFocus(child, focused);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (childFocusListener != null && childFocusListener.onRequestFocusInDescendants2(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
