/*
 * Each bind loads the channel's cover into the holder's image view, sets the name and stores the
 * Channel on the item view. A click listener set through setOnItemClickListener is called with the
 * bound position.
 */
package com.talretix.tv.ui.channel.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Channel;

import java.util.List;

/**
 * The channels of a sub-channel page as a plain list of tiles: cover and name; a click goes to the
 * fragment's listener with the position.
 */
public class ChannelListAdapter extends RecyclerView.Adapter {
    private List<Channel> channels;
    private Fragment fragment;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * The list reference is kept as given; after changing its contents the caller has to notify
     * the adapter.
     */
    public ChannelListAdapter(Fragment fragment, List<Channel> channels) {
        this.fragment = fragment;
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        Channel channel = channels.get(position);
        GlideImageLoader.displayWithPlaceholder(fragment, channel.getFengMianUrl(), channelHolder.roundImage, R.drawable.icon_h_default);
        channelHolder.title.setText(channel.getPinDaoMingCheng());
        // Keyed by R.integer.channel_item, so a click handler can take the Channel straight from
        // the clicked view.
        holder.itemView.setTag(R.integer.channel_item, channel);
        // The position is captured when the item is bound. It stays valid only until the list
        // changes and the item is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (onItemClickListener != null) {
                    // The parent argument is always null. The id comes from the adapter's
                    // getItemId; this adapter does not override it.
                    onItemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return channels == null ? 0 : channels.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView roundImage;
        TextView title;

        ChannelViewHolder(View itemView) {
            super(itemView);
            roundImage = (ImageView) itemView.findViewById(R.id.round_image);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
