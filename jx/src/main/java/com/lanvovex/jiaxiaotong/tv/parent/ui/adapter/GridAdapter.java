package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult.PingLunEntity;
import com.lanvovex.jiaxiaotong.tv.parent.listener.DataListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.PingLunCardView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.ResourceCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a BaseGridFragment's grid as cards: comments as PingLunCardView, resources and
 * channels as ResourceCardView. Pages are added with addItems; a page that brings no item ends the
 * paging (hasMore). Focus in the last row asks the DataListener for the next page.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CardHolder> {
    private static final int TYPE_RESOURCE = 0;
    private static final int TYPE_PINGLUN = 1;

    private final Fragment fragment;
    private final String name;
    private final List<Object> items = new ArrayList<>();
    private DataListener dataListener;
    private boolean hasMore = true;
    private int pageNum;

    public GridAdapter(Fragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    /** The name of the fragment whose grid this is. */
    public String getName() {
        return name;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void addItems(List<?> list) {
        hasMore = list != null && !list.isEmpty();
        if (hasMore) {
            items.addAll(list);
            notifyDataSetChanged();
        }
        if (dataListener != null) {
            dataListener.onEmptyChanged(items.isEmpty());
            dataListener.onHasMoreChanged(hasMore);
        }
    }

    public void clear() {
        items.clear();
        hasMore = true;
        pageNum = 0;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** The grid's focus is on position: in the last row of columns, the next page is wanted. */
    public void onItemSelected(int position, int columns) {
        if (hasMore && dataListener != null && position >= items.size() - Math.max(columns, 1)) {
            dataListener.onLoadStateChanged(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof PingLunEntity ? TYPE_PINGLUN : TYPE_RESOURCE;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = viewType == TYPE_PINGLUN ? new PingLunCardView(parent.getContext())
                : new ResourceCardView(parent.getContext());
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Object item = items.get(position);
        if (holder.itemView instanceof PingLunCardView) {
            ((PingLunCardView) holder.itemView).bindData((PingLunEntity) item);
        } else {
            ((ResourceCardView) holder.itemView).bindData(item, null);
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }
}
