/*
 * Feeds Data items to a RecyclerView as two row kinds picked by each item's type: image rows,
 * which send clicks back here, and text rows. A click is mapped back to the item's list position
 * and passed to the listener.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.data.Data;
import com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.gestureview.listener.ItemClickListener;

public class DataAdapter extends BaseListAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ItemClickListener listener;

    // Grey placeholder whose transparency is derived from the URL's hash
    public static Drawable createPlaceholder(String url) {
        Drawable drawable = new ColorDrawable(Color.GRAY);
        // Alpha falls in 64..127; e.g. a hash of -130 gives 130 % 64 + 64 = 66, while a null URL
        // uses 73.
        drawable.setAlpha(url == null ? 73 : Math.abs(url.hashCode()) % 64 + 64);
        return drawable;
    }

    public DataAdapter$BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Made once from the first parent's context and reused for every later row.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        // Type 0 makes an image row; any other type makes a text row, which gets no click
        // listener.
        return viewType == 0 ? new DataAdapter$ImageHolder(inflater.inflate(R.layout.item_image, parent, false)).setClickListener(this) : new DataAdapter$TextHolder(inflater.inflate(R.layout.item_text, parent, false));
    }

    public void bindViewHolder(DataAdapter$BaseHolder holder, int position) {
        holder.bindData((Data) getItem(position));
    }

    @Override
    public long getItemId(int position) {
        return ((Data) getItem(position)).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return ((Data) getItem(position)).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataAdapter$BaseHolder) holder, position);
    }

    @Override
    public void onClick(@NonNull View view) {
        final Data product = (Data) view.getTag();
        // The clicked view's tag must hold the row's Data; its index in items is the position
        // reported.
        final int position = items.indexOf(product);
        if (listener != null) {
            // With no listener set the click is dropped; otherwise selection is reported before
            // the click.
            listener.onItemSelected(position);
            listener.onItemClick(position, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
