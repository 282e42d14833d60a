/*
 * A ResourceCardView subclass whose three constructors hand straight to the parent, so it
 * inflates, binds and shows data exactly as ResourceCardView does.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索卡片
 */
public class SearchCardView extends ResourceCardView {

    public SearchCardView(Context context) {
        super(context);
    }

    public SearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
