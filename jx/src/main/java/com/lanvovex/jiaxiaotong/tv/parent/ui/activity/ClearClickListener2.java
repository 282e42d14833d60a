/*
 * Click listener that passes the view on to ViewHistoryLeanbackActivity.onClearClick; the binder
 * argument is accepted but never stored.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The clear button's click, bound by ViewHistoryLeanbackActivity$$ViewBinder.
 */
class ClearClickListener2 implements View.OnClickListener {
    private final ViewHistoryLeanbackActivity target;

    ClearClickListener2(ViewHistoryLeanbackActivity$$ViewBinder<?> binder, ViewHistoryLeanbackActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClearClick(view);
    }
}
