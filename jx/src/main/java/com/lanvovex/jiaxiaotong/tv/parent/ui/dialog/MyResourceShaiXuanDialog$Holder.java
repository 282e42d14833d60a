/*
 * Row holder for a single-choice filter list. A click on the row's checkbox makes that row the
 * only selected entry in the adapter's data, refreshes the list, and passes the clicked position
 * and item to the listener. The adapter and listener come in through the constructor, and
 * ButterKnife binds the checkbox and its click handler.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;

import common.log.AppLogger;

final class MyResourceShaiXuanDialog$Holder<T> extends RecyclerView.ViewHolder {
    @BindView(R.id.item_iv)
    CheckBox checkbox;
    /**
     * Must also be a MyResourceShaiXuanSelectListener, because a click casts it to that type.
     */
    OnItemClickListener listener;
    MyResourceShaiXuanAdapter adapter;

    public MyResourceShaiXuanDialog$Holder(MyResourceShaiXuanAdapter adapter, View itemView, OnItemClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.item_iv})
    public void onItemClick(View view) {

        // With no listener the click does nothing, and the selection stays unchanged.
        if (listener != null) {
            // The view's tag must hold the row's Integer position. A missing tag fails when
            // unboxed.
            int position = (int) view.getTag();
            AppLogger.debug("onItemClick position=" + position);
            int count = adapter.getItemCount();
            // only the clicked item stays selected
            for (int i = 0; i < count; i++) {
                // Each item must be either a XueKeLeiXingEntity or a LaiYuanEntity; any other type
                // fails the cast in the else branch. Example: with 3 items and position 1, items 0
                // and 2 are deselected and item 1 is selected.
                T item = (T) adapter.getItem(i);
                if (item instanceof BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingEntity) {
                    BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingEntity entity = (BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingEntity) item;
                    entity.getState().setSelected(i == position);
                } else {
                    BaseDataResult.ZiYuanLeiXingInfo.LaiYuanEntity entity = (BaseDataResult.ZiYuanLeiXingInfo.LaiYuanEntity) item;
                    entity.getState().setSelected(i == position);
                }
            }
            // Several rows may change state at once, so the whole list is refreshed, not only the
            // clicked row.
            adapter.notifyDataSetChanged();
            ((MyResourceShaiXuanSelectListener) listener).onItemSelected(view, position, adapter.getItem(position));
        }

    }
}
