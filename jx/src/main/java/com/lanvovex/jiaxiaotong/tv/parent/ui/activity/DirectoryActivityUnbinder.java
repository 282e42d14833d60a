/*
 * Unbinder that nulls DirectoryActivity's bound fields and removes the click and focus listeners
 * from the two stored views.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what DirectoryActivity$$ViewBinder bound.
 */
class DirectoryActivityUnbinder<T extends DirectoryActivity> implements Unbinder {
    private T target;
    /**
     * directoryView and resourceView are set from outside and unbind dereferences both, so both
     * must be assigned before it is called.
     */
    View directoryView;
    View resourceView;

    DirectoryActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // target is nulled at the end, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewpager = null;
        target.folder = null;
        target.directory = null;
        target.resource = null;
        directoryView.setOnClickListener(null);
        directoryView.setOnFocusChangeListener(null);
        directoryView = null;
        resourceView.setOnClickListener(null);
        resourceView.setOnFocusChangeListener(null);
        resourceView = null;
        target = null;
    }
}
