package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Enlarges the view that has the remote's focus a little, and sets it back when focus leaves.
 */
public final class FocusHelper {
    private static final float FOCUSED_SCALE = 1.1f;
    private static final long DURATION = 150;

    private FocusHelper() {
    }

    public static void onFocusGained(View view) {
        view.animate().scaleX(FOCUSED_SCALE).scaleY(FOCUSED_SCALE).setDuration(DURATION).start();
    }

    public static void onFocusLost(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }

    public static void focus(View view) {
        onFocusGained(view);
    }

    public static void unfocus(View view) {
        onFocusLost(view);
    }

    public static void highlight(View view) {
        onFocusGained(view);
    }

    public static void unhighlight(View view) {
        onFocusLost(view);
    }

    /**
     * Animates a value from -> to over the duration (ms), handing each value to the update
     * listener (which moves the view) and the start and end to the listener.
     */
    public static void slideView(View view, int duration, float from, float to,
                                 Animator.AnimatorListener listener, ValueAnimator.AnimatorUpdateListener update) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(update);
        animator.addListener(listener);
        animator.start();
    }
}
