/*
 * Forwards every focus gain and loss of the view it is set on, unchanged, to the activity's
 * onSearchFocus.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search button's focus changes to PinDaoResourcesLeanbackActivity.onSearchFocus.
 */
class ResourcesSearchFocusListener implements View.OnFocusChangeListener {
    /**
     * The activity that receives the focus changes, fixed at construction.
     */
    private final PinDaoResourcesLeanbackActivity target;

    ResourcesSearchFocusListener(ViewBinder<?> binder, PinDaoResourcesLeanbackActivity target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining and losing focus are both forwarded, so the activity decides what each case
        // does.
        target.onSearchFocus(view, hasFocus);
    }
}
