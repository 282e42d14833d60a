/*
 * Lists past searches as text rows inflated from item_history. Each row shows the entry's
 * description and carries its position as a tag for click reports. The first time row 0 is bound
 * it takes focus, so the list starts with its top entry selected. The listener and items are
 * handed to BaseListAdapter through the constructor.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;

import java.util.List;

public class SearchHistoryAdapter<T extends com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity> extends BaseListAdapter {

    /**
     * Set to false once row 0 first requests focus, so later binds of row 0, such as after
     * scrolling back, leave focus where it is. The flag is kept per adapter instance.
     */
    private boolean needsInitialFocus = true;

    /**
     * result is a raw List, and onBindViewHolder casts each element to SearchHistoryEntity.
     */
    public SearchHistoryAdapter(OnItemClickListener listener, List result) {
        super(listener, result);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity item =
                (com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity) getItem(position);
        viewHolder.content.setText(item.getMiaoshu());
        // content is both the shown text and the clickable view, so the position tag goes on it.
        viewHolder.content.setTag(position);
        if(position == 0 && needsInitialFocus){
            viewHolder.content.requestFocus();
            needsInitialFocus = false;
        }
    }

    /**
     * One search-history row: the resource's text, which reports clicks and focus to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        /**
         * Has no annotation; ButterKnife.bind assigns it through
         * SearchHistoryAdapter$ViewHolder$$ViewBinder, which also attaches the click and focus
         * listeners.
         */
        TextView content;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        /** The tag is the position set in onBindViewHolder. */
        public void onItemClick(View v) {
            listener.onItemClick(v, (int) v.getTag());
        }

        /**
         * There is no cover overlay here. Gaining focus notifies the listener, and the view is
         * handed to FocusHelper on both gain and loss.
         */
        public void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                listener.onItemFocused(v);
                FocusHelper.onFocusGained(v);
            } else {
                FocusHelper.onFocusLost(v);
            }
        }
    }
}
