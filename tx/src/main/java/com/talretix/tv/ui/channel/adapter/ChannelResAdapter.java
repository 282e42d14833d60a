/*
 * Fits the channels into rows whose height is taken from the RecyclerView when a holder is
 * created. onCreateViewHolder goes through createChannelViewHolder, which stores itemHeight, and
 * onBindViewHolder goes through bindChannel, which applies itemHeight to every item view. Only
 * ResourceChannel entries fill in cover and name. Items 3 to 5 carry an extra tag.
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

import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.bean.ResourceChannel;

import java.util.List;

public class ChannelResAdapter extends RecyclerView.Adapter {
    private List<Channel> channels;
    private int itemHeight;
    RecyclerView.LayoutManager layoutManager;
    private Fragment fragment;

    public ChannelResAdapter(Fragment fragment, List<Channel> channel) {
        this.channels = channel;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }

    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        // In onCreateViewHolder the parent is the RecyclerView itself, so the cast holds there.
        layoutManager = ((RecyclerView) parent).getLayoutManager();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_channel, parent, false);
        // Uses the parent's height at holder creation: a parent 840 px tall gives (840 - 120) / 3
        // = 240 px per item. Holders created later overwrite this shared value.
        itemHeight = (parent.getHeight() - 120) / 3;
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        bindChannel(channelViewHolder, position);
    }

    public void bindChannel(ChannelViewHolder holder, final int position) {
        View itemView = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Set on every bind so a recycled view takes the current itemHeight.
        layoutParams.height = itemHeight;
        itemView.setLayoutParams(layoutParams);
        Channel channel = channels.get(position);
        // For any other Channel type the image and title keep whatever the recycled holder showed
        // before.
        if (channel instanceof ResourceChannel) {
            ResourceChannel resourceChannel = (ResourceChannel) channel;
            GlideImageLoader.displayWithPlaceholder(fragment, resourceChannel.getPinDaoFengMianUrl(), holder.roundImage, R.drawable.icon_h_default);
            holder.title.setText(resourceChannel.getPinDaoMingCheng());
        }
        // Positions 3, 4 and 5 get the value 3. All others are reset to null, because a recycled
        // view would otherwise keep a 3 from an earlier position.
        if (position == 3 || position == 4 || position == 5) {
            holder.itemView.setTag(R.integer.tag_view_postion, 3);
        } else {
            holder.itemView.setTag(R.integer.tag_view_postion, null);
        }
        holder.itemView.setTag(R.integer.channel_item, channel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener has to be called before the first click. The position is
                // the one captured at bind time.
                onItemClickListener.onItemClick(null, v, position, getItemId(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView roundImage;
        TextView title;

        ChannelViewHolder(View itemView) {
            super(itemView);
            // Both fields are then looked up again by id, so they are set even without binding
            // annotations.
            ButterKnife.bind(this, itemView);
            roundImage = (ImageView) itemView.findViewById(R.id.round_image);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
