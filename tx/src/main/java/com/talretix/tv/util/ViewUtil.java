/*
 * Walks a view tree depth first, detaching each background drawable's callback and clearing each
 * ImageView's drawable, so those drawables no longer point back at the views.
 */
package com.talretix.tv.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of a destroyed screen's drawables: their callbacks to the views and the images.
 */
public class ViewUtil {

    public static void release(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // The background itself stays set; only its callback to the view is cleared.
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        }
    }
}
