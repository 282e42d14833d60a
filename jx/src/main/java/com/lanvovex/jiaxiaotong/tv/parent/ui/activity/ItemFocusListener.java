package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

/**
 * Notes the focused resource of PinDaoActivity1_8: once it is in the last row, the remote's down
 * key goes to the page buttons.
 */
class ItemFocusListener implements OnItemClickListener {
    private final PinDaoActivity1_8 activity;

    ItemFocusListener(PinDaoActivity1_8 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemFocused(View view) {
        activity.pageIndex = (Integer) view.getTag();
        activity.isLastPageReached = activity.canLoadPage(activity.items.size(), activity.pageIndex, activity.columnCount);
    }
}
