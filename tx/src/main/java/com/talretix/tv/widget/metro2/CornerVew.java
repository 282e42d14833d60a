package com.talretix.tv.widget.metro2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small red corner dot: the "new" badge on a tile (a new version is available).
 */
public class CornerVew extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerVew(Context context) {
        this(context, null);
    }

    public CornerVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xCC, 0x00, 0x00));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
