/*
 * LinearLayout subclass with no behaviour of its own; each constructor passes its arguments
 * straight to the matching LinearLayout constructor, and the four-argument one needs API 21.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TableLinearLayout extends LinearLayout {
    public TableLinearLayout(Context context) {
        super(context);
    }

    public TableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
