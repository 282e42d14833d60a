/*
 * Holds the scroll view and content container that SwipeOnTouchListener reads from a row's tag.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeViewHolder {
    HorizontalScrollView hSView;
    LinearLayout viewContainer;
}
