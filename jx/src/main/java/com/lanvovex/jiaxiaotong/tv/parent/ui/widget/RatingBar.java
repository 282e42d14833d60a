/*
 * Shows a score on a small, display-only bar of five stars; setStar passes the score straight to
 * setRating.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows a comment's score as stars, out of five.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // Indicator mode, so the user cannot change the shown score.
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
