/*
 * Binds a list of HotKeyword items to rows that each show the item's getGuanJianZi text in one
 * TextView. Each row's holder listens for clicks and passes them to the
 * AdapterView.OnItemClickListener the caller set, read at click time, so the listener can be set
 * or replaced after the rows exist.
 */
package com.talretix.tv.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.model.bean.HotKeyword;

import java.util.List;

/**
 * The hot keywords of the search screens; a click reports the keyword's position.
 */
public class HotKeyWordAdapter extends RecyclerView.Adapter<HotKeyWordAdapter.VH> {
    /**
     * Kept as given, not copied; a null list counts as zero items.
     */
    private final List<HotKeyword> keywords;
    private AdapterView.OnItemClickListener itemClickListener;

    public HotKeyWordAdapter(List<HotKeyword> keywords) {
        this.keywords = keywords;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.hotkeyword.setText(keywords.get(position).getGuanJianZi());
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView hotkeyword;

        VH(View itemView) {
            super(itemView);
            hotkeyword = (TextView) itemView.findViewById(R.id.hotkeyword);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The AdapterView argument is null because a RecyclerView is not one.
                // getAdapterPosition gives -1 while the row's data is changing, and getItemId
                // gives -1 because no stable ids are set.
                itemClickListener.onItemClick(null, v, getAdapterPosition(), getItemId());
            }
        }
    }
}
