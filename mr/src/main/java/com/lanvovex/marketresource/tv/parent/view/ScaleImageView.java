/*
 * Lets the usual measure pick the width, then sets the height from the image ratio given by the
 * two setters. Until both values are positive, the usual size stands.
 */
package com.lanvovex.marketresource.tv.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps the width to height ratio of the image it is told of.
 */
public class ScaleImageView extends ImageView {

    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageWidth > 0 && imageHeight > 0) {
            int width = getMeasuredWidth();
            // Integer division rounds down: a width of 1080 with a 1920 by 1080 image gives a
            // height of 607.
            setMeasuredDimension(width, width * imageHeight / imageWidth);
        }
    }
}
