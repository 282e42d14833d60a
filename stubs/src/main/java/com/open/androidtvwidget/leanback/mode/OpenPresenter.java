/*
 * Stand-in for the androidtvwidget library's list presenter OpenPresenter (no registry serves the
 * library): the base that the adapter GeneralAdapter (com.open.androidtvwidget.leanback.adapter)
 * takes, so the program's own TV presenters extend it. A presenter holds the items, creates and
 * binds the view holders (OpenPresenter.ViewHolder, a RecyclerView view holder), and tells the
 * adapter when its items changed.
 */
package com.open.androidtvwidget.leanback.mode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class OpenPresenter {

    /** The RecyclerView view holder that a presenter creates and binds. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private RecyclerView.Adapter<?> adapter;

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder viewHolder, int position);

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
