package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Moves MyResourceDetailActivity's left panel to the animated x (0 shown, -width hidden) by its
 * left margin, so the content beside it takes the room.
 */
class WidthUpdateListenerImpl implements ValueAnimator.AnimatorUpdateListener {

    private final MyResourceDetailActivity activity;

    WidthUpdateListenerImpl(MyResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.fragment_left.getLayoutParams();
        params.leftMargin = (int) (float) (Float) animation.getAnimatedValue();
        activity.fragment_left.setLayoutParams(params);
    }
}
