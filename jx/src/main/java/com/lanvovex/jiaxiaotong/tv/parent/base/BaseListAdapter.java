package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

import java.util.List;

/**
 * A list adapter over a plain list of items, whose rows report clicks and focus to one listener.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener listener;
    protected List items;
    private Context context;

    protected BaseListAdapter(OnItemClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    /** The context of the list this adapter is attached to; null before it is attached. */
    protected Context getContext() {
        return context;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
