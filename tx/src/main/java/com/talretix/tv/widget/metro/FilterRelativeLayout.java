package com.talretix.tv.widget.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout of a filter bar: focus that moves onto it is not handed on as a tile's focus by
 * RelativeLayoutExt.
 */
public class FilterRelativeLayout extends RelativeLayout {
    public FilterRelativeLayout(Context context) {
        super(context);
    }

    public FilterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
