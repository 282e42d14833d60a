/*
 * RecyclerView adapter that shows each resource's title in a one-text-view keyword row and reports
 * clicks through an AdapterView.OnItemClickListener. onBindViewHolder writes the item position
 * into the text view's tag, and the holder's click handler reads that tag back to say which row
 * was pressed. The listener is passed into each holder when it is created, so
 * setOnItemClickListener must be called before rows are created to reach them.
 */
package com.talretix.tv.ui.myres.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.model.bean.MyResource;

import java.util.List;

public class MyResSearchHistoryAdapter<T extends MyResource> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<T> resources;
    AdapterView.OnItemClickListener itemClickListener;

    public MyResSearchHistoryAdapter(List<T> resources) {
        this.resources = resources;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not applied
        // from a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, null);
        return new VH(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        MyResource resource = resources.get(position);
        vh.hotkeyword.setText(resource.getZiYuanBiaoTi());
        // The tag holds the adapter position at bind time; VH.onClick reads it back, so it must be
        // an Integer.
        vh.hotkeyword.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of failing.
        return resources == null ? 0: resources.size();
    }

    static class VH extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(value = R.id.hotkeyword)
        TextView hotkeyword;
        AdapterView.OnItemClickListener itemClickListener;

        VH(View itemView, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            // The whole row is clickable, but the position comes from the text view's tag, not
            // from the clicked view.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // The listener gets a null AdapterView and id 0; only the clicked view and the
            // position taken from the tag carry data, e.g. a tap on the third row reports position
            // 2.
            itemClickListener.onItemClick(null, v, (Integer) hotkeyword.getTag(), 0);
        }
    }
}
