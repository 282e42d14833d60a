/*
 * Draws an expanding ring over a FrameLayout. start sets the first radius and the paint alpha.
 * Each onDraw then grows the radius by 4 px and schedules the next frame 40 ms later, so the
 * layout's own redraws drive the animation until stop.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A waiting mark: while started, a ring in the set colour grows from the given diameter to the
 * layout's edge, again and again.
 */
public class RadarLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float radius;
    private float startRadius;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing this flag lets the ring be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start(int startDiameter, float alpha) {
        running = true;
        startRadius = startDiameter / 2f;
        radius = startRadius;
        // alpha is a fraction from 0 to 1 scaled to 0–255; e.g. 0.5 gives 127.
        paint.setAlpha((int) (alpha * 255));
        invalidate();
    }

    public boolean isStarted() {
        return running;
    }

    public void stop() {
        running = false;
        radius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            // Returning without posting another invalidate is what ends the loop after stop.
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // E.g. a 200×120 view gives max 60; started with diameter 40, the radius begins at 20, is
        // drawn as 24, 28, … 60, then goes back to 20.
        radius = radius >= max ? startRadius : radius + 4;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        postInvalidateDelayed(40);
    }
}
