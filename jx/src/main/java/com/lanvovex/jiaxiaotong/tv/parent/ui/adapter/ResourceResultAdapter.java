package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

import java.util.List;

/**
 * A search's results (market resources, or the search history's entries) as resource cards; OK
 * and a long OK on a card go to their listeners.
 */
public class ResourceResultAdapter extends ResourceMarketAdapter<ResourceResult.ResourceEntity> {

    /** Hears a long OK on the card at position. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OnItemLongClickListener longClickListener;

    public ResourceResultAdapter(List items) {
        super(null, items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ((ViewHolder) holder).item_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return longClickListener != null && longClickListener.onItemLongClick(view, position);
            }
        });
    }
}
