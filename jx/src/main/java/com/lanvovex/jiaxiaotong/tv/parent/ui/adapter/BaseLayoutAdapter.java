/*
 * Holds a caller's list by reference and shows each item with the one layout it was given.
 * onCreateViewHolder inflates that layout and lets the subclass wrap it in a holder.
 * onBindViewHolder makes the item focusable, attaches click and focus listeners, and then hands
 * the subclass the item and its position. The listeners read the listener fields when an event
 * fires, so setting a listener after binding still takes effect.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

import java.util.List;

/**
 * A list of items shown with one layout: subclasses make the holder and bind an item. Each item
 * view is focusable; a click or OK reaches the OnItemClickListener, focus the OnItemSelectListener.
 */
public abstract class BaseLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when an item gets the focus. */
    public interface OnItemSelectListener {
        /**
         * The position is read at focus time. It can be RecyclerView.NO_POSITION if the item is
         * being removed.
         */
        void onItemSelected(View view, int position);
    }

    private final int layoutId;
    /**
     * Not copied, so the caller's later edits to it need a notify call. A null list counts as
     * empty.
     */
    private final List<?> dataSet;
    private OnItemClickListener clickListener;
    private OnItemSelectListener selectListener;

    protected BaseLayoutAdapter(int layoutId, List<?> dataSet) {
        this.layoutId = layoutId;
        this.dataSet = dataSet;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Throws for a position outside 0 to getItemCount()-1.
     */
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    protected abstract BaseViewHolder createViewHolder(View view, Context context);

    /**
     * T is chosen by the subclass. The item arrives as whatever the list holds, so a mismatched T
     * fails with a ClassCastException only where the item is used.
     */
    protected abstract <T> void bindViewHolder(BaseViewHolder holder, T item, int position);

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(view, parent.getContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Items must be focusable for D-pad navigation to reach them.
        holder.itemView.setFocusable(true);
        // Recycled holders are bound again, so these listeners replace the ones from the previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Uses the holder's position at click time rather than the bound position, so
                    // items that have moved report where they are now.
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && selectListener != null) {
                    selectListener.onItemSelected(v, holder.getAdapterPosition());
                }
            }
        });
        // The cast holds because onCreateViewHolder only returns holders from createViewHolder.
        bindViewHolder((BaseViewHolder) holder, dataSet.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return dataSet == null ? 0 : dataSet.size();
    }
}
