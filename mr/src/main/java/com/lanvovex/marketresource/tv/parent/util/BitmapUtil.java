/*
 * Decodes a drawable resource into a Bitmap. recycle acts only on a non-null Bitmap that is not
 * already recycled, so a second call does nothing.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	public static Bitmap getBitmap(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
