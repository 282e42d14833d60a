package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.BaseLayoutAdapter;

/**
 * The focused channel is shown selected (its frame lights up) until the focus moves on.
 */
class PinDaoItemSelectListener implements BaseLayoutAdapter.OnItemSelectListener {
    private final PinDaoFragment1_8 fragment;
    private View selected;

    PinDaoItemSelectListener(PinDaoFragment1_8 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = view;
        view.setSelected(true);
    }
}
