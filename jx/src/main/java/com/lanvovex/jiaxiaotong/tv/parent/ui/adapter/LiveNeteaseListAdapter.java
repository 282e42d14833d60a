/*
 * Keeps one LiveNeteaseItem per tile and binds each tile to the NetEase AV chat. A local item
 * renders this device's camera, and any other item renders the remote stream of the account in its
 * key. Items are added at the end and removed or muted by key, with the first match taking effect.
 * The mute flag is stored on the item, so a rebind restores it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.netease.entertainment.ui.ChatRender;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.thirdparty.video.VideoPlayer;

import java.util.ArrayList;

/**
 * The side column of a group lesson: one tile per member on the mic (this device's camera for the
 * local item, the member's call video otherwise).
 */
public class LiveNeteaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Handed to every holder this adapter creates.
     */
    private final VideoPlayer.VideoPlayerProxy player;
    private final ArrayList<LiveNeteaseItem> items = new ArrayList<>();

    public LiveNeteaseListAdapter(Context context, VideoPlayer.VideoPlayerProxy player) {
        this.context = context;
        this.player = player;
    }

    public void addItem(LiveNeteaseItem item) {
        items.add(item);
        // Notifies the new last index. If the size becomes 3, index 2 is notified.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(String key) {
        // Only the first item whose key matches is removed. An unknown key changes nothing, and
        // key must not be null.
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).key)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Shows or hides the mute icon of the member's tile. */
    public void muteItem(RecyclerView recyclerView, String key, boolean mute) {
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).key)) {
                // The flag is saved first, so a tile that is off screen now still shows the right
                // state when it is bound later.
                items.get(i).muted = mute;
                // Returns null for a tile that is not laid out. Then only the flag changes, and
                // onBindViewHolder applies it.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                View itemView = holder == null ? null : holder.itemView;
                if (itemView != null) {
                    ((ChatRender) itemView.findViewById(R.id.render)).onMute(mute);
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile uses the same layout, so the view type is ignored.
        return new LiveNeteaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_netease, parent, false), player);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveNeteaseViewHolder holder = (LiveNeteaseViewHolder) viewHolder;
        LiveNeteaseItem item = items.get(position);
        if (item.local) {
            // A local item takes the device camera. Any other item takes the remote stream of the
            // account in item.key.
            AVChatManager.getInstance().setupLocalVideoRender(holder.videoView.getRender(), true, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(item.key, holder.videoView.getRender(), false, 2);
        }
        // Re-applied on each bind, because a recycled holder may still show the previous item's
        // mute state.
        holder.videoView.onMute(item.muted);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
