package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.internal.ViewBinder;

/**
 * Hands the search screen's delete button click to its onDeleteClick.
 */
class DeleteClickListener implements View.OnClickListener {
    private final SearchKeyBoard target;

    DeleteClickListener(ViewBinder<?> binder, SearchKeyBoard target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onDeleteClick(view);
    }
}
