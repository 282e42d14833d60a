/*
 * Paints three concentric green rings that grow from the start diameter to the layout's nearer
 * edge while they fade out. start records the clock and sets the running flag. Each frame then
 * works out the ring sizes from the elapsed time and asks for the next frame, and stop ends that
 * loop.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws rings that spread out from the centre (a ringing call) while started.
 */
public class RadarLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int startDiameter;
    private float alpha;
    private long startTime;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw unless this flag is cleared, so without it the rings
        // would never appear.
        setWillNotDraw(false);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    /** Rings start at the given diameter (the button's width) with the given opacity. */
    public void start(int startDiameter, float alpha) {
        this.startDiameter = startDiameter;
        this.alpha = alpha;
        startTime = System.currentTimeMillis();
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float min = startDiameter / 2f;
        // Gives the position within a 1500 ms cycle, so 2250 ms after start gives 0.5.
        float progress = ((System.currentTimeMillis() - startTime) % 1500) / 1500f;
        for (int i = 0; i < 3; i++) {
            // The rings sit a third of a cycle apart, so at progress 0.5 they are at 0.5, 0.83 and
            // 0.17 of the way out.
            float p = (progress + i / 3f) % 1f;
            // Opacity falls linearly as a ring grows, reaching zero at the layout's edge.
            paint.setAlpha((int) (255 * alpha * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, min + (max - min) * p, paint);
        }
        postInvalidateOnAnimation();
    }
}
