/*
 * A RelativeLayout whose height follows its width. The width comes from the parent's spec, and the
 * height is that width times aspectRatio. The resulting box is passed down as exact specs, so
 * children are laid out inside it; aspectRatio is read once in the three-argument constructor,
 * which the other constructors reach by chaining.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import java.lang.ref.WeakReference;

public class ScaleLayout extends RelativeLayout {

    private WeakReference<Context> contextRef;
    float defaultScale = 1f;
    float aspectRatio;

    public ScaleLayout(Context context) {
        this(context, null);
        contextRef = new WeakReference<Context>(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<Context>(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Index 0 of the ScaleLayout styleable; when no value is supplied, defaultScale (already 1
        // here, since field initializers run right after super returns) is used and the layout
        // measures square.
        aspectRatio = a.getFloat(0, defaultScale);
        a.recycle();
    }
    //高度按宽度乘以比例计算
    @Override
    protected void onMeasure(int widthMeasureSpec, int blurHeightMeasureSpec) {

        // getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // an unbounded width gives a 0 by 0 layout; e.g. width 400 at ratio 0.75 gives height 300.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
        int blurWidth = getMeasuredWidth();
        int blurHeight = getMeasuredHeight();

        int blurMeasureSpecWidth = MeasureSpec.makeMeasureSpec(
                blurWidth, MeasureSpec.EXACTLY);

        int blurMeasureSpecHeight = MeasureSpec.makeMeasureSpec(
                blurHeight, MeasureSpec.EXACTLY);
        // RelativeLayout measures with EXACTLY specs, so its children see the computed size.
        super.onMeasure(blurMeasureSpecWidth, blurMeasureSpecHeight);
    }
}
