/*
 * Makes every scroll last its own duration, 250 ms until setScrollDuration changes it.
 */
package com.talretix.tv.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A ViewPager scroller whose page scrolls take a set duration.
 */
public class DurationScroller extends Scroller {
    private int scrollDuration = 250;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument from the caller is ignored, so each scroll started here lasts
        // scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
