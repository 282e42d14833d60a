/*
 * getScreenMetrics reads the width and height in pixels from the resources' DisplayMetrics and
 * returns them as a Point, with x as the width and y as the height.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

	/** the screen size in pixels */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
