/*
 * Builds a vertical cell of two centred text lines, a white day number over a smaller yellow line,
 * both filled in by the caller through the public fields.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A focusable day cell of the month calendar: the day and, below it, the number of classes.
 */
public class CalendarItem extends LinearLayout {
    public TextView dayText;
    public TextView lunarDayText;

    public CalendarItem(Context context) {
        this(context, null);
    }

    public CalendarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Focusable so the D-pad can move between cells.
        setFocusable(true);
        dayText = new TextView(context);
        dayText.setTextSize(22);
        dayText.setTextColor(Color.WHITE);
        lunarDayText = new TextView(context);
        lunarDayText.setTextSize(14);
        lunarDayText.setTextColor(Color.YELLOW);
        // The order of adding sets the vertical order of the two lines.
        addView(dayText);
        addView(lunarDayText);
    }
}
