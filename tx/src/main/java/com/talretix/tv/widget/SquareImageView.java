/*
 * Image view whose height is measured under the same constraint as its width.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec twice makes the height ignore its own spec; an exact width of 200
		// is offered as height 200 too.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
