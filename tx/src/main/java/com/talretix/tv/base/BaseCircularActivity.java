/*
 * Activity that opens and closes with a circular reveal centred on a point given by the launching
 * Intent's x and y extras. It can also fade one view's background colour, using the fromColor,
 * toColor and argbEvaluatorViewId extras. onCreate posts the opening animation so it runs once the
 * content view has a size. Back plays the reveal in reverse, and the shared animatorListener hides
 * the content and finishes the activity when that shrink ends. Below Lollipop nothing animates:
 * the page opens plainly and back finishes at once.
 */
package com.talretix.tv.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class BaseCircularActivity extends SimpleActivity {

    /**
     * Root of the inflated layout, the first child of android.R.id.content, which is both revealed
     * and finally hidden.
     */
    private View contentView;
    private int fromColor;
    private int toColor;
    /**
     * Reveal centre in contentView's coordinates, read from the x and y extras; it defaults to
     * 0,0, the top-left corner.
     */
    private int centerX;
    private int centerY;

    //收缩动画结束后隐藏内容并关闭页面
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Attached only to reverse animations, so this runs when the closing shrink reaches
            // radius 0.
            contentView.setVisibility(View.INVISIBLE);
            finish();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    /**
     * The id of the view whose background fades; -1 means no colour animation.
     */
    private int evaluatorViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This depends on super.onCreate (SimpleActivity) having called setContentView; otherwise
        // getChildAt(0) would return null.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        centerX = getIntent().getIntExtra("x", 0);
        centerY = getIntent().getIntExtra("y", 0);
        // -1 is treated as "no colour" and selects the plain reveal instead of the animator set.
        fromColor = getIntent().getIntExtra("fromColor", -1);
        toColor = getIntent().getIntExtra("toColor", -1);
        evaluatorViewId = getIntent().getIntExtra("argbEvaluatorViewId", -1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // post defers the work until after layout, so getWidth and getHeight are not zero when
            // the radius is computed.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // The version is checked again inside the Runnable because the helpers are
                    // marked @RequiresApi(LOLLIPOP).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator anim = fromColor != -1 ? createRevealAnimatorSet(false, false) : createCircularRevealAnimator(false);
                        anim.start();
                    }
                }
            });
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private Animator createCircularRevealAnimator(boolean isReverse) {

        // The radius is the diagonal, so the circle covers every corner from any centre inside the
        // view; for example, 1080x1920 gives about 2203 px.
        float finalRadius = (float) Math.hypot(contentView.getHeight(), contentView.getWidth());
        // isReverse swaps the radii: opening grows from 0 to the diagonal, and closing shrinks
        // from the diagonal to 0.
        float startRadius = isReverse ? finalRadius : 0f;
        float endRadius = isReverse ? 0f : finalRadius;
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                contentView,
                centerX,
                centerY,
                startRadius,
                endRadius);

        // 800 ms matches the colour animator below, so both end together.
        circularReveal.setDuration(800);
        circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the closing animation gets the listener that finishes the activity.
        if (isReverse)
            circularReveal.addListener(animatorListener);

        return circularReveal;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private AnimatorSet createRevealAnimatorSet(boolean isReverse, boolean isAlpha) {
        float finalRadius = (float) Math.hypot(contentView.getHeight(), contentView.getWidth());
        float startRadius = isReverse ? finalRadius : 0;
        float endRadius = isReverse ? 0 : finalRadius;

        AnimatorSet animatorSet = new AnimatorSet();
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                contentView,
                centerX,
                centerY,
                startRadius,
                endRadius);

        circularReveal.setDuration(800);
        circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        if (isReverse)
            circularReveal.addListener(animatorListener);

        // With no evaluator view, the set holds only the reveal.
        if (evaluatorViewId != -1) {
            View view = findViewById(evaluatorViewId);
            ObjectAnimator colorAnimator;
            // isAlpha picks the direction: false fades fromColor to toColor on open, and true
            // fades toColor back to fromColor on close.
            if(!isAlpha)
                colorAnimator = ObjectAnimator.ofInt(view,"backgroundColor",fromColor, toColor);
            else
                 colorAnimator = ObjectAnimator.ofInt(view,"backgroundColor",toColor, fromColor);
            colorAnimator.setDuration(800);
            // ArgbEvaluator blends each colour channel separately; a plain int blend of the packed
            // values would pass through unrelated colours.
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.start();
            animatorSet.playTogether(circularReveal, colorAnimator);

        } else
            animatorSet.playTogether(circularReveal);
        return animatorSet;
    }

    @Override
    public void onBackPressedSupport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // fromColor chooses between the animator set and the single reveal, as in onCreate,
            // and the close uses isAlpha=true to run the colour backwards.
            Animator anim = fromColor != -1 ? createRevealAnimatorSet(true, true) : createCircularRevealAnimator(true);
            anim.start();
        } else {
            finish();
        }
    }
}
