/*
 * Stand-in for the androidtvwidget library's list presenter OpenPresenter (no registry serves the
 * library): the base that the adapter GeneralAdapter (com.open.androidtvwidget.leanback.adapter)
 * takes, so the program's own TV presenters extend it. A presenter holds the items, creates and
 * binds the b_2 view holders, and tells the adapter when its items changed.
 */
package com.open.androidtvwidget.leanback.mode;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class OpenPresenter {
    private RecyclerView.Adapter<?> adapter;

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract b_2 onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(b_2 viewHolder, int position);

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Redraws the list after the items changed. */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
