package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Told when a comment row gains or loses focus.
 */
public interface PinLunActionListener {

    void onItemFocusChanged(RecyclerView parent, View itemView, int position, boolean hasFocus);
}
