package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose listener may pick where the remote's focus goes next.
 */
public class CustomLinearLayout extends LinearLayout {

    /** Returns the view to focus, or null for the normal search. */
    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchListener focusSearchListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        focusSearchListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = focusSearchListener == null ? null : focusSearchListener.onFocusSearch(focused, direction);
        return next != null ? next : super.focusSearch(focused, direction);
    }
}
