package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands a key pad key's focus change to its screen's onKeyBoardFocused.
 */
class Key7FocusListener implements View.OnFocusChangeListener {
    private final SearchKeyBoard target;

    Key7FocusListener(ViewBinder<?> binder, SearchKeyBoard target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        target.onKeyBoardFocused(view, hasFocus);
    }
}
