/*
 * Adds no behavior to LinearLayout: its three constructors pass their arguments straight to the
 * matching superclass constructors, so subclasses such as LivingLinearLayout pick which one to
 * chain.
 */
package com.sydaren.propeller.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the live-room layouts: a plain LinearLayout.
 */
public class AGLinearLayout extends LinearLayout {

    public AGLinearLayout(Context context) {
        super(context);
    }

    public AGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AGLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
