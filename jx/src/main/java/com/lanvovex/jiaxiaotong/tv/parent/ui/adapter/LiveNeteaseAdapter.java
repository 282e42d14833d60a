/*
 * Feeds a RecyclerView of live video tiles: position 0 is always a header tile inflated from the
 * title layout, and every later position is a video tile inflated from the item layout. Callers
 * add, insert, remove and mute tiles by key, and each lookup is a linear scan that takes the first
 * match. Tile sizes come from the screen size, read once on the first bind. The header is full or
 * half width, and video tiles share the width by item count. A tile flagged local gets the local
 * video preview attached to its render view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.entertainment.ui.ChatRender;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.thirdparty.video.VideoPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;

public class LiveNeteaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View types are chosen by position alone, so whatever item sits at index 0 is drawn as the
     * header.
     */
    private static int headerType = 0;
    private static int itemType = 1;
    private ArrayList<LiveNeteaseItem> items = new ArrayList<>();
    /**
     * Zero until the first bind, which fills this and itemHeight from the screen size; both are
     * then kept for the adapter's life.
     */
    private int itemWidth;
    private VideoPlayer.VideoPlayerProxy player;
    private int itemHeight;
    private LiveNeteaseAdapter$DivedeModel divideModel;

    public LiveNeteaseAdapter(VideoPlayer.VideoPlayerProxy player, LiveNeteaseAdapter$DivedeModel divideModel) {
        this.player = player;
        this.divideModel = divideModel;
    }

    // Keeps only the header item and shows it full width.
    public void clearItems() {
        // Needs at least one item, since the header at index 0 is read unconditionally. Walking
        // down from the last index to 1 removes each video tile without shifting indices not yet
        // visited; with four items it removes 3, 2, then 1.
        int size = items.size() - 1;
        items.get(0).fullWidth = true;
        items.get(0).isExpanded = true;
        for(int i=size; i>0; i--) {
            items.remove(items.get(i));
        }
        // A full refresh, not a range notice, because the header's flags changed too.
        notifyDataSetChanged();
    }

    /**
     * location must lie between 0 and the current size; inserting at 0 makes the new item the
     * header.
     */
    public void insertItem(int location, LiveNeteaseItem item) {
        items.add(location, item);
        notifyItemInserted(location);
    }

    public void muteItem(RecyclerView resourceView, String key, boolean mute) {
        try {
            int position = -1;
            for (int i = 0; i < getItemCount(); i++) {
                if (key.equals(items.get(i).key)) {
                    position = i;
                    break;
                }
            }
            // The flag is set on the model before the view is touched, so a later bind still
            // applies it; any exception here, including one from a null key, is printed and
            // swallowed.
            if (position != -1) {
                items.get(position).muted = mute;
                // Look the view up by adapter position; an off-screen item picks up the flag on bind.
                View itemView = resourceView.getLayoutManager().findViewByPosition(position);
                ChatRender view = (ChatRender) itemView.findViewById(R.id.render);
                view.onMute(mute);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows or hides the mute icon of the header (the first attached child). */
    public void muteHeader(RecyclerView resourceView, boolean mute) {
        View itemView = resourceView.getChildAt(0);
        if (itemView != null) {
            ((ChatRender) itemView.findViewById(R.id.render)).onMute(mute);
        }
    }

    /**
     * Any failure, such as no attached child or a first child without a title layout, is printed
     * rather than thrown.
     */
    public void setHeaderVisible(RecyclerView resourceView, boolean isTeacher) {
        try {
            View itemView = resourceView.getChildAt(0);
            RelativeLayout titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
            if(isTeacher) {
                titleLayout.setVisibility(View.VISIBLE);
            }
            else {
                titleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first item ever added becomes the header, since view type follows position.
     */
    public void addItem(LiveNeteaseItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes only the first item whose key matches; an unknown key changes nothing. Removing
     * index 0 turns the next item into the header.
     */
    public void removeItem(String key) {
        int position = -1;
        for(int i=0; i<getItemCount(); i++) {
            if(key.equals(items.get(i).key)) {
                position = i;
                break;
            }
        }
        if(position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public boolean containsItem(String key) {
        boolean ret = false;
        for(int i=0; i<getItemCount(); i++) {
            if(key.equals(items.get(i).key)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Also replaces the header's key, so later key lookups find the header under this title;
     * clearing fullWidth makes the next bind draw it at half width with its whole item.
     */
    public void setHeaderName(String title) {
        items.get(0).fullWidth = false;
        items.get(0).key = title;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? headerType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LiveNeteaseViewHolder holder = (LiveNeteaseViewHolder) viewHolder;
        LiveNeteaseItem item = items.get(i);
        int type = getItemViewType(i);
        if(itemWidth == 0 && itemHeight == 0) {
            itemWidth = ToastUtil.getScreenSize(viewHolder.itemView.getContext()).x;
            itemHeight = ToastUtil.getScreenSize(viewHolder.itemView.getContext()).y;
        }
        if(type == headerType) {
            // Example: on a 1920x1080 screen a full-width header is 1920x1080 and shows only the
            // title; otherwise it is 960x1080 and bound with the whole item.
            if(item.fullWidth) {
                holder.bind(viewHolder.itemView.getContext(), item.title);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
                holder.container.setLayoutParams(lp);
            }
            else {
                holder.bind(viewHolder.itemView.getContext(), item);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth/2, itemHeight);
                holder.container.setLayoutParams(lp);
            }
        }
        else {
            if (item.local) {
                int cropRatio = AVChatManager.getInstance().getParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO);
                // Detach the local preview before attaching it to this item's render view.
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                Log.e("setupLocalVideoRender", AVChatManager.getInstance().setupLocalVideoRender(holder.videoView.getRender(), true, 2) + ",ratio=" + cropRatio);
            }
            holder.videoView.onMute(item.muted);
            // Width is split by a count that includes the header: 1920 pixels with four items
            // gives 480 per tile.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth/getItemCount(), itemHeight);
            holder.videoView.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if(i == headerType) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_netease_title, null);
        }
        else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_netease, null);
        }
        return new LiveNeteaseViewHolder(view, player);
    }

}
