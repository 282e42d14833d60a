/*
 * Draws a stroked round rectangle with a shadow glow over the activity's content, framing one view
 * that it scales up. The builder turns the chosen colours and widths into the paint and adds the
 * overlay at full size to android.R.id.content. onFocus then records the view and options,
 * animates the scales and invalidates, and onDraw places the frame from the two views' positions
 * in the window.
 */
package com.talretix.tv.widget.focus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A coloured border with a glow drawn over the activity around the focused view, which it scales
 * up; built with FocusHighlighterBuilder, moved with onFocus.
 */
public class FocusHighlighter extends View {

    /** How the focused view is shown: its scale and the border's corner radius. */
    public static class Options {
        final float scaleX;
        final float scaleY;
        final float roundRadius;

        private Options(float scaleX, float scaleY, float roundRadius) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.roundRadius = roundRadius;
        }

        public static Options create(float scaleX, float scaleY, float roundRadius) {
            return new Options(scaleX, scaleY, roundRadius);
        }
    }

    public static class FocusHighlighterBuilder {
        private int borderColor;
        private int borderWidthUnit = TypedValue.COMPLEX_UNIT_PX;
        private float borderWidth;
        private int shadowColor;
        private int shadowWidthUnit = TypedValue.COMPLEX_UNIT_PX;
        private float shadowWidth;

        /** A border of plain colour. */
        public FocusHighlighterBuilder asColor() {
            return this;
        }

        public FocusHighlighterBuilder borderColor(int color) {
            borderColor = color;
            return this;
        }

        public FocusHighlighterBuilder borderWidth(int unit, float width) {
            borderWidthUnit = unit;
            borderWidth = width;
            return this;
        }

        public FocusHighlighterBuilder shadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public FocusHighlighterBuilder shadowWidth(int unit, float width) {
            shadowWidthUnit = unit;
            shadowWidth = width;
            return this;
        }

        /** Puts the highlighter over the activity's content. */
        public FocusHighlighter build(Activity activity) {
            FocusHighlighter highlighter = new FocusHighlighter(activity);
            // Converts the width in its unit to pixels, so 2 in COMPLEX_UNIT_DIP at density 2.0
            // gives 4 px.
            float border = TypedValue.applyDimension(borderWidthUnit, borderWidth, activity.getResources().getDisplayMetrics());
            float shadow = TypedValue.applyDimension(shadowWidthUnit, shadowWidth, activity.getResources().getDisplayMetrics());
            highlighter.paint.setColor(borderColor);
            highlighter.paint.setStrokeWidth(border);
            // Zero offsets centre the shadow on the stroke, so it reads as a glow on all sides.
            highlighter.paint.setShadowLayer(shadow, 0, 0, shadowColor);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(highlighter,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return highlighter;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private View focused;
    private Options options;

    private FocusHighlighter(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // Shadow layers on shapes need software rendering on many platform versions, where
        // hardware rendering draws them only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The overlay covers the whole content area, so it must not take focus away from the views
        // it frames.
        setFocusable(false);
    }

    /** Scales the view up and puts the border around it; the view that had it goes back to its size. */
    public void onFocus(View view, Options options) {
        // Refocusing the same view leaves it scaled, while a different previous view animates back
        // to scale 1 over 150 ms.
        if (focused != null && focused != view) {
            focused.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        focused = view;
        this.options = options;
        view.animate().scaleX(options.scaleX).scaleY(options.scaleY).setDuration(150).start();
        // setVisible also invalidates, and onDraw schedules no further frames, so the frame is
        // placed once per focus change.
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view that is detached, hidden or inside a hidden parent gets no frame.
        if (focused == null || options == null || !focused.isShown()) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        focused.getLocationInWindow(target);
        // The frame uses the options' target scale, not the view's current one, so it shows the
        // final size while the 150 ms scale animation is still running.
        float width = focused.getWidth() * options.scaleX;
        float height = focused.getHeight() * options.scaleY;
        // Centres the enlarged frame on the view: a 200×100 view at (300,200) in the window, with
        // the overlay at (0,0) and scale 1.1, gives a 220×110 frame at (290,195).
        float left = target[0] - own[0] - (width - focused.getWidth()) / 2;
        float top = target[1] - own[1] - (height - focused.getHeight()) / 2;
        frame.set(left, top, left + width, top + height);
        canvas.drawRoundRect(frame, options.roundRadius, options.roundRadius, paint);
    }
}
