package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands a key pad key's click to its screen's onKeyBoardClick.
 */
class Key4ClickListener implements View.OnClickListener {
    private final SearchKeyBoard target;

    Key4ClickListener(ViewBinder<?> binder, SearchKeyBoard target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onKeyBoardClick(view);
    }
}
