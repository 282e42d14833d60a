/*
 * TableRow whose front-bringing and child drawing order are both handed to a WidgetTvViewBring
 * helper. Enabling custom drawing order makes the framework ask getChildDrawingOrder for each draw
 * slot.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

import com.open.androidtvwidget.view.WidgetTvViewBring;

/**
 * @description 使TableRow的子View有序绘制
 */
public class TableRowExt extends TableRow {
    WidgetTvViewBring bringHelper;

    public TableRowExt(Context context) {
        super(context);
        setupDrawingOrder(context);
    }

    public TableRowExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawingOrder(context);
    }


    private void setupDrawingOrder(Context context) {
        setChildrenDrawingOrderEnabled(true);
        // Both constructors run this, so the helper exists before either override can use it.
        bringHelper = new WidgetTvViewBring(this);
    }

    @Override
    public void bringChildToFront(View child) {
        bringHelper.bringChildToFront(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return bringHelper.getChildDrawingOrder(childCount, i);
    }
}
