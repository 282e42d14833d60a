/*
 * Shows a list of beans as rows in a RecyclerView, each inflated from one layout with no holder
 * subclass of its own. Binding writes the bean's getLeiMuMingCheng text, stores the bean as the
 * row's tag, and attaches a click handler that reports the row's current position to an optional
 * AdapterView-style listener.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;

import java.util.List;

/**
 * A channel's categories by name; a row carries its category as its tag and reports OK to the
 * item click listener.
 */
public class PinDaoLeiMuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference rather than copied, so changes to the caller's list show here after the
     * adapter is notified.
     */
    private final List<PinDaoLeiMuResult.LeiMuListBean> items;
    /**
     * May be set at any time, because each click reads it afresh; while it is null, clicks do
     * nothing.
     */
    private AdapterView.OnItemClickListener listener;

    public PinDaoLeiMuAdapter(List<PinDaoLeiMuResult.LeiMuListBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pindao_leimu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PinDaoLeiMuResult.LeiMuListBean bean = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_leimu)).setText(bean.getLeiMuMingCheng());
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Read at click time rather than bind time, so a row that has shifted reports
                    // where it is now. This is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    int pos = holder.getAdapterPosition();
                    // There is no AdapterView, so the parent argument is null and the position
                    // also serves as the id.
                    listener.onItemClick(null, view, pos, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
