/*
 * Forwards focus changes of the bound view to the MyResourceAdapter holder's onFocusChanged.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

/**
 * Passes focus changes of the view that MyResourceAdapter$ViewHolder$$ViewBinder bound to ViewHolder.onFocusChanged.
 */
class MyResourceFocusListener implements View.OnFocusChangeListener {
    /**
     * The holder that receives each change.
     */
    private final MyResourceAdapter.ViewHolder target;

    MyResourceFocusListener(MyResourceAdapter$ViewHolder$$ViewBinder<?> binder, MyResourceAdapter.ViewHolder target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining and losing focus are both passed on.
        target.onFocusChanged(v, hasFocus);
    }
}
