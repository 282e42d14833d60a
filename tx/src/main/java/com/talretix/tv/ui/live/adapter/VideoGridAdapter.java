/*
 * Shows a RecyclerView of video tiles, one per VideoItem keyed by its integer uid. Callers add,
 * replace or remove items by uid and set a per-item muted flag. onBindViewHolder then moves each
 * item's own video view out of any earlier parent and into the tile's container, sizing the
 * container by layoutMode. Screen and container sizes are captured once, on the first
 * onCreateViewHolder, and every later bind reuses them. muteAudio also updates the mute icons of
 * attached rows directly, without a rebind.
 */
package com.talretix.tv.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talretix.tv.R;
import com.netease.thirdparty.video.NEVideoView;
import com.sydaren.Utils;

import java.util.ArrayList;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List positions are the adapter positions. Uids stay unique because addOrUpdateItem is the
     * only method that adds, and it replaces an entry whose uid already exists.
     */
    private ArrayList<VideoItem> items = new ArrayList<>();

    Context context;


    /***
     * 记录屏幕的宽高。
     */
    private int screenWidth = 0, screenHeight = 0;
    /**
     * 父控件的宽高。
     */
    private int containerWidth, containerHeight;
    /**
     * 界面状态：1 时按条目数左右平分屏幕，其余情况每项占父控件高度的三分之一。
     */
    private int layoutMode = 0;

    /**
     * layoutMode is fixed for the adapter's lifetime and is read on every bind.
     */
    public VideoGridAdapter(Context context,int layoutMode) {
        this.context = context;
        this.layoutMode = layoutMode;
    }


    /**
     * Scans linearly by uid. A match is replaced in place at its position; otherwise the item is
     * appended. With refresh true, a replacement notifies only its position and an append redraws
     * everything. With refresh false, a replacement sends no notification and an append notifies
     * only the new last position.
     */
    public void addOrUpdateItem(VideoItem item, boolean refresh) {
        boolean contains = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid() != item.getUid()) {
                continue;
            } else {
                contains = true;
                items.set(i, item);
                if (refresh) {
                    notifyItemChanged(i);
                }
                break;
            }
        }
        if (!contains) {
            items.add(item);
            if (refresh) {
                // A full refresh rebinds every tile, which in layoutMode 1 also recomputes each
                // width from the new item count.
                notifyDataSetChanged();
            } else {
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    /**
     * Removes the first item whose uid matches; an unknown uid changes nothing. refresh chooses a
     * full redraw over a single-item removal notification.
     */
    public void removeItem(int uid, boolean refresh) {
        int idx = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid() == uid) {
                idx = i;
                break;
            }
        }
        if (idx != -1) {
            items.remove(idx);
            if (!refresh) {
                notifyItemRemoved(idx);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void muteAudio(RecyclerView recyclerView, String accid, boolean mute) {
        Log.i("NeteaseAdapter", "muteAudio accid=" + accid + ",mute=" + mute);
        // accid must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException before any flag is changed.
        int uid = Integer.valueOf(accid);
        for (int i = 0; i < items.size(); i++) {
            Log.i("NeteaseAdapter", "muteAudio accid=" + accid + " mDatas.get(" + i + ") =" + items.get(i).getUid());
        }
        // Every item is visited, not only the matching one, so each attached row's icon is
        // resynced with its item's muted flag.
        for (int i = 0; i < items.size(); i++) {
            if (uid == items.get(i).getUid()) {
                items.get(i).setMuted(mute);
            }
            int position = i;

            // Requires a LinearLayoutManager or a subclass of it; any other layout manager fails
            // this cast.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();

            // Converts an adapter position to an attached-child index. For example, position 5
            // with first visible position 3 gives child 2. ViewGroup.getChildAt returns null for
            // indexes outside its children, so rows that are not attached fall through the null
            // check.
            int childs = position - first;
            if (-1 != childs) {
                View view = recyclerView.getChildAt(childs);
                if (view != null) {
                    ImageView image = (ImageView) view.findViewById(R.id.iv_muted);
                    if (items.get(position).isMuted()) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Measures only while both screen dimensions are still zero, so later size changes are not
        // picked up. parent is cast to RecyclerView, which is the parent an adapter is given.
        if(0 == screenWidth && 0 == screenHeight){
            screenWidth = Utils.getDisplaySize(parent.getContext().getApplicationContext()).x;
            screenHeight = Utils.getDisplaySize(parent.getContext().getApplicationContext()).y;
            RecyclerView p = (RecyclerView)parent;
            containerHeight = p.getHeight();
            containerWidth = p.getWidth();
        }
        // Inflating with a null root means the layout_ attributes on the item's root element are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agora, null);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoItem item = items.get(i);
        SurfaceView surfaceV = item.getSurfaceView();
        final NEVideoView videoView = item.getVideoView();
        // A view can have only one parent, and addView throws IllegalStateException otherwise. A
        // recycled tile may still hold another item's view, and this item's view may sit in
        // another tile, so both are detached first.
        holder.surfaceContainer.removeAllViews();
        if (surfaceV != null && surfaceV.getParent() != null) {
            ((ViewGroup) (surfaceV.getParent())).removeView(surfaceV);
        }

        if(videoView != null && videoView.getParent() != null){
            ((ViewGroup)(videoView.getParent())).removeView(videoView);
        }

        // In mode 1, a 1920 px wide screen with 3 items gives each tile 640 px and the full screen
        // height; integer division drops any remainder.
        if(1  == layoutMode) {
            ViewGroup.LayoutParams layoutParams = holder.surfaceContainer.getLayoutParams();
            layoutParams.width = screenWidth/getItemCount();
            layoutParams.height = screenHeight;
            // A local item shows its NEVideoView and a remote item its SurfaceView. If the chosen
            // view is null, the tile stays empty.
            if (item.local) {
                if(videoView != null) {
                    holder.surfaceContainer.addView(videoView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    // Replaces the MATCH_PARENT size just given with the explicit tile size.
                    videoView.getLayoutParams().width = screenWidth / getItemCount();

                    videoView.getLayoutParams().height = screenHeight;

                    // 画面尺寸变化后在屏幕内居中
                    SurfaceHolder.Callback callback = new SurfaceHolder.Callback(){

                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {

                        }

                        // The cast holds because the view was added with FrameLayout.LayoutParams,
                        // a MarginLayoutParams subclass. For example, a 1080 px tall screen and a
                        // 720 px tall view give a top margin of (1080 − 720) / 2 = 180.
                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                            ((ViewGroup.MarginLayoutParams)videoView.getLayoutParams()).topMargin  = (screenHeight - videoView.getHeight()) / 2;
                            ((ViewGroup.MarginLayoutParams)videoView.getLayoutParams()).leftMargin = (screenWidth - videoView.getWidth()) / 2;
                        }
                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {

                        }
                    };
                    // A new callback is registered each time a local item is bound here.
                    videoView.getHolder().addCallback(callback);

                }


            } else {
                if(surfaceV != null) {
                    holder.surfaceContainer.addView(surfaceV, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }

            }
        }else{
            // In other modes, each tile spans the container width and one third of its height; a
            // 900 px tall container gives 300 px tiles.
            ViewGroup.LayoutParams layoutParams = holder.surfaceContainer.getLayoutParams();
            layoutParams.width = containerWidth;
            layoutParams.height = containerHeight / 3;
            if (item.local) {
                if(videoView != null) {
                    holder.surfaceContainer.addView(videoView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

                }


            } else {
                if(surfaceV != null) {
                    holder.surfaceContainer.addView(surfaceV, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }

            }
        }

        // The icon is set on every bind, so a recycled holder never shows a previous item's mute
        // state.
        if (item.isMuted()) {
            holder.mutedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mutedIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Per-participant state. uid is the key the adapter matches on, local (read directly by the
     * adapter) picks which view is shown, and muted drives the icon.
     */
    public static class VideoItem {
        private boolean local;
        private int uid;
        private boolean audioOn;
        private boolean muted;
        private boolean videoOn;
        private SurfaceView surfaceView;

        public NEVideoView getVideoView() {
            return videoView;
        }

        private NEVideoView videoView;


        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setAudioOn(boolean audioOn) {
            this.audioOn = audioOn;
        }

        public boolean isMuted() {
            return muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public void setVideoOn(boolean videoOn) {
            this.videoOn = videoOn;
        }

        public SurfaceView getSurfaceView() {
            return surfaceView;
        }

        public void setSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }


    }

    /**
     * Caches the tile container and mute icon, looked up once per inflated item view.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout surfaceContainer;
        ImageView mutedIcon;
        View teacherMuteView;
        Context context;

        VideoViewHolder(View itemView) {
            super(itemView);
            surfaceContainer = (FrameLayout) itemView.findViewById(R.id.surfaceContainer);
            mutedIcon = (ImageView) itemView.findViewById(R.id.iv_muted);
            teacherMuteView = itemView.findViewById(R.id.teacherMuteVedio);
            context = itemView.getContext();
        }
    }
}
