/*
 * Keeps the bound activity and the three views that got listeners. unbind removes those listeners
 * and then nulls the activity's view fields, so it may run only once: it nulls target, and a
 * second call throws.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what LivingActivity$$ViewBinder bound: drops the listeners and clears the fields.
 */
class LivingActivityUnbinder<T extends LivingActivity> implements Unbinder {
    private T target;
    /**
     * These three fields must be filled before unbind runs, because unbind calls setters on them
     * without a null check.
     */
    View llLivingView;
    View llGoingToLivingView;
    View llSearchView;

    LivingActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        llLivingView.setOnFocusChangeListener(null);
        llGoingToLivingView.setOnFocusChangeListener(null);
        llSearchView.setOnClickListener(null);
        llSearchView.setOnFocusChangeListener(null);
        target.ll_living = null;
        target.tv_living = null;
        target.ll_going_to_living = null;
        target.tv_going_to_living = null;
        target.ll_search = null;
        target.tv_search = null;
        target.activity_living = null;
        // A null target is what marks these bindings as released.
        target = null;
    }
}
