/*
 * Row holder for the sort-option list. A click selects only the tapped option in the adapter,
 * redraws the list, and then, 300 ms later on the owner's handler, runs a runnable holding this
 * holder, the view and the position.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import common.log.AppLogger;

public class PaiXuDialog$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_paixu)
    CheckBox paixu;

    private PaiXuDialogAdapter adapter;
    PaiXuDialogBuilder owner;

    PaiXuItem item;

    public PaiXuDialog$ViewHolder(PaiXuDialogAdapter adapter, PaiXuDialogBuilder owner,View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.owner=owner;
        // Copies the owner's item once, at construction; reassigning owner.item later does not
        // reach this holder.
        this.item=owner.item;
        ButterKnife.bind(this, itemView);
    }
    @OnClick(R.id.btn_paixu)
    public void onItemClick(View view) {

        // While item is null, clicks are ignored entirely.
        if (item!= null) {
            int position = (int) view.getTag();
            AppLogger.debug("onItemClick position=" + position);
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                // Only the entry whose index equals the view's Integer tag stays selected; every
                // other entry is cleared.
                adapter.getItem(i).getState().setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
            // The callback runs only after the new selection has been applied and the list
            // refreshed. It is posted with a 300 ms delay on the owner's handler.
            owner.handler.postDelayed(new PaiXuDialogSelectRunnable(this, view, position), 300);
        }

    }
}
