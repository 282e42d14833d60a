/*
 * Adds no behaviour to the support library's GridLayout; both constructors only pass their
 * arguments through.
 */
package com.talretix.tv.widget.metro;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

/**
 * The grid of a metro page's tiles.
 */
public class MetroGridLayout extends GridLayout {
    public MetroGridLayout(Context context) {
        super(context);
    }

    public MetroGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
