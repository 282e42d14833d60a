/*
 * An ImageView measured as a square whose side is taken from the height spec alone; the width spec
 * plays no part.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageView extends ImageView {
    public SqureImageView(Context context) {
        super(context);
    }

    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    //以高度为边长，测量成正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int blurHeightMeasureSpec) {
        // Both sides read the height spec: an EXACTLY 200 height gives 200 by 200 whatever the
        // width spec is, and an UNSPECIFIED height gives 0 by 0.
        int width = getDefaultSize(0, blurHeightMeasureSpec);
        int height = getDefaultSize(0, blurHeightMeasureSpec);
        setMeasuredDimension(width, height);
        int blurWidth = getMeasuredHeight();
        int blurMeasureSpec = MeasureSpec.makeMeasureSpec(
                blurWidth, MeasureSpec.EXACTLY);
        // The same EXACTLY size goes to ImageView for both axes, so its own measuring keeps the
        // square.
        super.onMeasure(blurMeasureSpec, blurMeasureSpec);
    }
}
