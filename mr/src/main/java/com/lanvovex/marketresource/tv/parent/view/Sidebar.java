/*
 * Draws a fixed column of 28 section labels, one per equal slot down the view's height, each
 * centred across the view's width; the text size is worked out again from the current size on
 * every draw.
 */
package com.lanvovex.marketresource.tv.parent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The letter index beside a contact list: the search mark, A to Z and #, from top to bottom.
 */
public class Sidebar extends View {

    private static final String[] SECTIONS = { "搜", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sidebar(Context context) {
        super(context);
        init();
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every label gets an equal share of the height: a 560 px tall view gives 560 / 28 = 20 px
        // per slot.
        float height = (float) getHeight() / SECTIONS.length;
        // The text fills 80% of a slot but is never wider than the view allows: 20 px slots in a
        // 12 px wide view give 12 px text.
        paint.setTextSize(Math.min(height * 0.8f, getWidth()));
        for (int i = 0; i < SECTIONS.length; i++) {
            // The baseline sits a fifth of a slot above the slot's bottom, so descenders stay in
            // the slot: with 20 px slots, slot 0 draws at y = 16.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1) - height * 0.2f, paint);
        }
    }
}
