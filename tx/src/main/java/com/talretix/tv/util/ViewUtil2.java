/*
 * Passes the drawable straight to View.setBackground; a null drawable removes the background.
 */
package com.talretix.tv.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background drawable.
 */
public class ViewUtil2 {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
