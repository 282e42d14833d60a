/*
 * Measures itself with height taken from the height spec and width set to height times a scale
 * factor read from the layout attributes, default 1. Children are then laid out against those
 * exact sizes.
 */
package com.talretix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talretix.tv.R;

import java.lang.ref.WeakReference;

public class ScaleHLayout extends RelativeLayout {
	float defaultScale = 1f;
	float scale;
	private WeakReference<Context> contextRef;

	public ScaleHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		contextRef = new WeakReference<Context>(context);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleLayout);
		// Reads the first attribute of the ScaleLayout styleable as the ratio.
		scale = typedArray
				.getFloat(0, defaultScale);
		typedArray.recycle();
	}

	public ScaleHLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		contextRef = new WeakReference<Context>(context);

	}

	public ScaleHLayout(Context context) {
		this(context, null);

		contextRef = new WeakReference<Context>(context);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is ignored. With a 400 height and scale 1.5 the width is 600; the cast
		// truncates, so 333 gives 499. An UNSPECIFIED height makes both sides 0.
		setMeasuredDimension((int) (getDefaultSize(0, heightMeasureSpec) * scale),
				getDefaultSize(0, heightMeasureSpec));
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		// Passing both sizes as EXACTLY makes the RelativeLayout measure its children in the
		// computed box.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
	}

}
