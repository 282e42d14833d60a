/*
 * Draws three green bars that rise and fall out of phase; their heights come from the clock, and
 * the view redraws on every animation frame.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "playing" bars shown beside a voice note while it plays; they move while visible.
 */
public class PlayingAnimationBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayingAnimationBar(Context context) {
        this(context, null);
    }

    public PlayingAnimationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = 3;
        // Three bars and two gaps share the width equally, so a 50 px wide view gives w = 10 and
        // bars at x 0, 20 and 40.
        float w = getWidth() / (bars * 2f - 1);
        long t = System.currentTimeMillis();
        for (int i = 0; i < bars; i++) {
            // Height stays between 30% and 100% of the view, and each bar lags the previous one by
            // one radian.
            float h = getHeight() * (0.3f + 0.7f * (float) Math.abs(Math.sin((t / 200.0) + i)));
            canvas.drawRect(i * 2 * w, getHeight() - h, i * 2 * w + w, getHeight(), paint);
        }
        postInvalidateOnAnimation();
    }
}
