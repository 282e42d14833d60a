/*
 * Wires a CourseReplayPagerFragment to its layout: nine FrameLayout tiles, a MetroGridLayout and a
 * MetroCursorView. Each tile is stored in its field and given a click listener that forwards to
 * target.onClick and a focus listener that forwards to target.onItemFocused. One pair of fragment
 * methods therefore serves all nine tiles and must tell them apart by the View argument. The raw
 * tile views are also kept here so unbind can strip those listeners after nulling the fragment's
 * fields. The constructor must finish before unbind, and unbind works only once.
 */
package com.talretix.tv.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.talretix.tv.widget.metro.MetroGridLayout;

public class CourseReplayPagerFragment_Unbinder<T extends CourseReplayPagerFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and it is also the guard that makes a second unbind
     * throw.
     */
    protected T target;
    /**
     * These nine references exist so unbind can reach the same view objects to detach their
     * listeners, because the fragment's own fields are nulled first.
     */
    private View viewOne;
    private View viewTwo;
    private View viewThree;
    private View viewFour;
    private View viewFive;
    private View viewSix;
    private View viewSeven;
    private View viewEight;
    private View viewNine;

    /**
     * target is final because every anonymous listener below captures it, so while the listeners
     * are attached each tile view holds the fragment.
     */
    public CourseReplayPagerFragment_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView throws if R.id.one is absent. The description lists the field and both
        // methods so the error shows everything that depended on this view.
        View view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onClick', and method 'onItemFocused'");
        // castView checks that the found view is a FrameLayout before storing it, so a different
        // widget type fails here with the field name.
        target.one = finder.castView(view, R.id.one, "field 'one'", FrameLayout.class);
        this.viewOne = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // rapid double press reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Focus changes are not debounced: both gaining and losing focus reach onItemFocused, and
        // hasFocus tells which one happened.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        // Tiles two through nine repeat the same lookup, cast, store and listener steps with their
        // own ids.
        View view2 = finder.findRequiredView(source, R.id.two, "field 'two', method 'onClick', and method 'onItemFocused'");
        target.two = finder.castView(view2, R.id.two, "field 'two'", FrameLayout.class);
        this.viewTwo = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.three, "field 'three', method 'onClick', and method 'onItemFocused'");
        target.three = finder.castView(view3, R.id.three, "field 'three'", FrameLayout.class);
        this.viewThree = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.four, "field 'four', method 'onClick', and method 'onItemFocused'");
        target.four = finder.castView(view4, R.id.four, "field 'four'", FrameLayout.class);
        this.viewFour = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.five, "field 'five', method 'onClick', and method 'onItemFocused'");
        target.five = finder.castView(view5, R.id.five, "field 'five'", FrameLayout.class);
        this.viewFive = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view6 = finder.findRequiredView(source, R.id.six, "field 'six', method 'onClick', and method 'onItemFocused'");
        target.six = finder.castView(view6, R.id.six, "field 'six'", FrameLayout.class);
        this.viewSix = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view7 = finder.findRequiredView(source, R.id.seven, "field 'seven', method 'onClick', and method 'onItemFocused'");
        target.seven = finder.castView(view7, R.id.seven, "field 'seven'", FrameLayout.class);
        this.viewSeven = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view8 = finder.findRequiredView(source, R.id.eight, "field 'eight', method 'onClick', and method 'onItemFocused'");
        target.eight = finder.castView(view8, R.id.eight, "field 'eight'", FrameLayout.class);
        this.viewEight = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        View view9 = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onClick', and method 'onItemFocused'");
        target.nine = finder.castView(view9, R.id.nine, "field 'nine'", FrameLayout.class);
        this.viewNine = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onItemFocused(v, hasFocus);
            }
        });
        // The grid and the cursor are bound without listeners, so unbind only has to null their
        // fields.
        target.mMetroLayout = finder.findRequiredViewAsType(source, R.id.grid, "field 'mMetroLayout'", MetroGridLayout.class);
        target.mMetrocursor = finder.findRequiredViewAsType(source, R.id.metrocursor, "field 'mMetrocursor'", MetroCursorView.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local keeps the check and the clearing on the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling these fields drops the fragment's view references, but the listeners still hold
        // the fragment until they are removed below.
        target.one = null;
        target.two = null;
        target.three = null;
        target.four = null;
        target.five = null;
        target.six = null;
        target.seven = null;
        target.eight = null;
        target.nine = null;
        target.mMetroLayout = null;
        target.mMetrocursor = null;
        // Removing both listeners breaks the reference from each tile back to the fragment through
        // the captured target. It also stops clicks or focus changes on a still-visible tile from
        // calling into an unbound fragment.
        this.viewOne.setOnClickListener(null);
        this.viewOne.setOnFocusChangeListener(null);
        // These fields are nulled here, so running this code twice would throw
        // NullPointerException, and the target check at the top prevents that.
        this.viewOne = null;
        this.viewTwo.setOnClickListener(null);
        this.viewTwo.setOnFocusChangeListener(null);
        this.viewTwo = null;
        this.viewThree.setOnClickListener(null);
        this.viewThree.setOnFocusChangeListener(null);
        this.viewThree = null;
        this.viewFour.setOnClickListener(null);
        this.viewFour.setOnFocusChangeListener(null);
        this.viewFour = null;
        this.viewFive.setOnClickListener(null);
        this.viewFive.setOnFocusChangeListener(null);
        this.viewFive = null;
        this.viewSix.setOnClickListener(null);
        this.viewSix.setOnFocusChangeListener(null);
        this.viewSix = null;
        this.viewSeven.setOnClickListener(null);
        this.viewSeven.setOnFocusChangeListener(null);
        this.viewSeven = null;
        this.viewEight.setOnClickListener(null);
        this.viewEight.setOnFocusChangeListener(null);
        this.viewEight = null;
        this.viewNine.setOnClickListener(null);
        this.viewNine.setOnFocusChangeListener(null);
        this.viewNine = null;
        // Clearing the target last marks the binding as released for the check above.
        this.target = null;
    }
}
