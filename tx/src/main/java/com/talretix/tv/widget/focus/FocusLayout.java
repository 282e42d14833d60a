package com.talretix.tv.widget.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of a live detail screen's focusable parts.
 */
public class FocusLayout extends FrameLayout {
    public FocusLayout(Context context) {
        super(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
