/*
 * Holds one checkbox row of a RecyclerView list and turns a click into a single selection. The
 * constructor copies itemListener from the builder and binds the checkbox through ButterKnife.
 * onItemClick marks only the clicked position as selected across the whole adapter, redraws the
 * list, and 300 ms later runs an ItemSelectRunnable on the builder's handler.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import logging.core.AppLogger;

public class BiaoQianDialog$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131886591)
    CheckBox biaoqian;

    BiaoQianDialogBuilder item;
    private BiaoQianAdapter adapter;
    ItemListener itemListener;

    public BiaoQianDialog$ViewHolder(BiaoQianAdapter adapter,BiaoQianDialogBuilder item, View itemView) {
        super(itemView);
        this.adapter=adapter;
        this.item = item;
        // Copied once, so a listener set on the builder after this holder is created is not seen
        // here.
        itemListener = item.itemListener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick
    public void onItemClick(View view) {
        if (itemListener != null) {
             // The row position is taken from the view's tag, which must hold an Integer.
             int position = (Integer) view.getTag();
             AppLogger.log("onItemClick position="+position);
            int count = adapter.getItemCount();
            // select only the clicked item
            for (int j=0;j<count;j++){
              adapter.getItem(j).getState().setSelected(j==position);
            }
            adapter.notifyDataSetChanged();

            item.handler.postDelayed(new ItemSelectRunnable(this, view, position), 300L);
        }
    }

}
