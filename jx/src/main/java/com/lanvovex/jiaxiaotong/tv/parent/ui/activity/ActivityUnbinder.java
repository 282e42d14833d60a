/*
 * Holds the views whose listeners unbind removes, clearing both the click and the focus listener
 * on each.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * What PinDaoZiyuanSearchActivity$$ViewBinder bound: the delete button and the key pad's keys,
 * whose listeners unbind clears.
 */
class ActivityUnbinder<T extends PinDaoZiyuanSearchActivity> implements Unbinder {
    View deleteView;
    View keyBoard0View, keyBoard1View, keyBoard2View, keyBoard3View, keyBoard4View, keyBoard5View,
            keyBoard6View, keyBoard7View, keyBoard8View, keyBoard9View;
    View clearView;
    View backspaceView;

    /**
     * Nothing is taken from the target; a field stays null until it is assigned, and unbind skips
     * null fields.
     */
    ActivityUnbinder(T target) {
    }

    @Override
    public void unbind() {
        // Thirteen views: delete, ten digit keys, clear and backspace.
        for (View v : new View[]{deleteView, keyBoard0View, keyBoard1View, keyBoard2View, keyBoard3View, keyBoard4View,
                keyBoard5View, keyBoard6View, keyBoard7View, keyBoard8View, keyBoard9View, clearView, backspaceView}) {
            if (v != null) {
                v.setOnClickListener(null);
                v.setOnFocusChangeListener(null);
            }
        }
    }
}
