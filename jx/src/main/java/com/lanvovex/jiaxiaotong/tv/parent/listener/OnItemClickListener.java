package com.lanvovex.jiaxiaotong.tv.parent.listener;

import android.view.View;

/**
 * Told when an item of a list is clicked or gains focus.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    default void onItemFocused(View view) {
    }

    /** A view of the list other than an item is clicked. */
    default void onViewClick(View view) {
    }
}
