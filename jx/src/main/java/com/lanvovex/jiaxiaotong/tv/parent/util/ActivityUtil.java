package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard handling for the screens: hidden when a screen starts and when the screen is touched.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** The screen starts with the soft keyboard hidden. */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /** A touch outside an input closes the soft keyboard. */
    public static void onScreenTouched(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
