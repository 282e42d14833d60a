/*
 * Shows a long-duration Snackbar with the given text, anchored on the given view.
 */
package com.talretix.tv.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
}
