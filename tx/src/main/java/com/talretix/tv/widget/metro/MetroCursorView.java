package com.talretix.tv.widget.metro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The focus frame of a metro screen: an overlay that draws a frame around the focused view and
 * scales that view up by the scale-up factor.
 */
public class MetroCursorView extends View implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private float scaleUp = 1.0f;
    private View focused;
    /** The frame last drawn. */
    private final Rect drawn = new Rect();
    private final ValueAnimator.AnimatorUpdateListener redraw = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidate();
        }
    };

    public MetroCursorView(Context context) {
        this(context, null);
    }

    public MetroCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.rgb(0xFF, 0xCC, 0x00));
    }

    public void setScaleUp(float scaleUp) {
        this.scaleUp = scaleUp;
    }

    /** Puts the frame on the given view (or takes it off with null). */
    public void setFocusView(View view) {
        if (focused != null) {
            focused.animate().scaleX(1f).scaleY(1f).setDuration(150).setUpdateListener(null).start();
        }
        focused = view;
        if (view != null) {
            view.animate().scaleX(scaleUp).scaleY(scaleUp).setDuration(150).setUpdateListener(redraw).start();
        }
        invalidate();
    }

    /** Takes the frame off the view if it is the one framed. */
    public void setUnFocusView(View view) {
        if (view == focused) {
            setFocusView(null);
        }
    }

    /** The focus can't go further up or down: the frame stays shown where it is. */
    public void onEdgeReached() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // The item that a list (FocusCenterRecyclerView) framed for this focus stays framed.
        if (focused == null || focused == oldFocus || newFocus == null || focused.findFocus() != newFocus) {
            setFocusView(newFocus);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focused == null || !focused.isShown()) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        focused.getLocationInWindow(target);
        int left = target[0] - own[0];
        int top = target[1] - own[1];
        frame.set(left, top, left + (int) (focused.getWidth() * focused.getScaleX()),
                top + (int) (focused.getHeight() * focused.getScaleY()));
        canvas.drawRect(frame, paint);
        // The framed view's scale animation redraws the frame; a frame that still moves (a list
        // scrolling its item) is drawn again on the next frame.
        if (!frame.equals(drawn)) {
            drawn.set(frame);
            postInvalidateOnAnimation();
        }
    }
}
