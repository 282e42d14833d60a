/*
 * Reports a comment row gaining or losing focus to the adapter's listener. The report carries the
 * parent cast to RecyclerView and the row's adapter position at the moment of the change.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Passes a comment row's focus changes, with the row's position, to the adapter's listener.
 */
class PinLunFocusListener implements View.OnFocusChangeListener {
    private final ResourcePinLunAdapter adapter;
    private final ViewGroup parent;
    private final RecyclerView.ViewHolder holder;

    PinLunFocusListener(ResourcePinLunAdapter adapter, ViewGroup parent, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The listener is read on every event, so one set after binding still hears it; with none
        // set, the event is dropped.
        if (adapter.listener != null) {
            // The parent must be a RecyclerView, or this cast throws ClassCastException.
            adapter.listener.onItemFocusChanged((RecyclerView) parent, v, holder.getAdapterPosition(), hasFocus);
        }
    }
}
