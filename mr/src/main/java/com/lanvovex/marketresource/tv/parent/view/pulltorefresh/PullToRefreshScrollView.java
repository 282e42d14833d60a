/*
 * Supplies a ScrollView as the refreshable child and judges both edges from its vertical scroll
 * offset.
 */
package com.lanvovex.marketresource.tv.parent.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * PullToRefreshBase around a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scroll = getRefreshableView();
        View child = scroll.getChildAt(0);
        // With no content, the end counts as reached. 1000 px of content in a 400 px view is at
        // its end from scrollY 600; content shorter than the view gives a negative limit, so it is
        // always at its end.
        return child == null || scroll.getScrollY() >= child.getHeight() - scroll.getHeight();
    }
}
