/*
 * Measures itself with width taken from the width spec and height set to width times a scale
 * factor read from the layout attributes, default 1, then lays its children out in that exact box.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talretix.tv.R;

import java.lang.ref.WeakReference;

public class ScaleLayout extends RelativeLayout {
	float defaultScale = 1f;
	float scale;
	private WeakReference<Context> contextRef;

	public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		contextRef = new WeakReference<Context>(context);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleLayout);
		scale = typedArray
				.getFloat(0, defaultScale);
		typedArray.recycle();
	}

	public ScaleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		contextRef = new WeakReference<Context>(context);

	}

	public ScaleLayout(Context context) {
		this(context, null);

		contextRef = new WeakReference<Context>(context);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is ignored. With a 600 width and scale 0.5 the height is 300; the cast
		// truncates fractions. An UNSPECIFIED width gives 0 for both.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				(int) (getDefaultSize(0, widthMeasureSpec) * scale));
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
	}

}
