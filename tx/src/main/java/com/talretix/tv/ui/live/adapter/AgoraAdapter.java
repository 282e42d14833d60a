/*
 * Shows one video tile per participant in a RecyclerView, backed by an ordered list of AgoraItem
 * entries that are matched by uid. Callers add, replace, insert or remove entries and the adapter
 * notifies the RecyclerView. Mute changes set the item's flag and, when the row is on screen,
 * toggle its icon directly without a rebind. Each bind moves the item's SurfaceView out of any old
 * parent and into the row's container, sized from the screen or from the RecyclerView measured at
 * the first view creation: layoutMode 1 splits the screen width evenly among items, and any other
 * mode gives each row a quarter of the container height.
 */
package com.talretix.tv.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talretix.tv.R;
import com.sydaren.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AgoraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order here is display order. updateItem, insertItem, removeItemByUid and the mute setters
     * treat uid as identity, but addItems appends without checking for an existing uid.
     */
    private ArrayList<AgoraItem> items = new ArrayList<>();
    Context context;
    private int layoutMode;
    /**
     * These four sizes are captured once, by the first onCreateViewHolder call while both screen
     * values are still 0, and later size changes are not picked up.
     */
    private int screenWidth;
    private int screenHeight;
    private int containerWidth;
    private int containerHeight;

    public AgoraAdapter(Context context, int layoutMode){
       this.context = context;
       this.layoutMode = layoutMode;
    }

    /**
     * Appends values in HashMap iteration order, which is not guaranteed to follow the keys, then
     * refreshes the whole list.
     */
    public void addItems(HashMap<Integer, AgoraItem> items){
        for (Map.Entry<Integer, AgoraItem> entry : items.entrySet()) {
            this.items.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Removal uses AgoraItem equality, and AgoraItem does not override equals, so only the same
     * instances are removed, not other items with a matching uid.
     */
    public void removeItems(HashMap<Integer, AgoraItem> items){

        for (Map.Entry<Integer, AgoraItem> entry : items.entrySet()) {
            this.items.remove(entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the first entry with the same uid, or appends when there is none. With the flag
     * true, a replace sends notifyItemChanged and an append sends a full refresh; with it false, a
     * replace sends no notification and an append sends notifyItemInserted.
     */
    public void updateItem(AgoraItem item, boolean notifyDataSetChanged) {

        boolean itemExist = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid() == item.getUid()) {
                itemExist = true;
                items.set(i, item);
                if (notifyDataSetChanged) {
                    notifyItemChanged(i);
                }
                break;
            }
        }

        if (!itemExist) {
            items.add(item);
            if (notifyDataSetChanged) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(items.size() - 1);
            }
        }

    }

    /**
     * On an empty list only position 0 works, because ArrayList.add throws for any other index. On
     * a non-empty list the position must be below size: an item with the same uid there is
     * replaced, otherwise the new item goes in before it. A position at or past the end drops the
     * item, but the full refresh still runs.
     */
    public void insertItem(int position, AgoraItem item) {

        if (items.isEmpty()) {
            items.add(position, item);
        } else if (position < items.size()) {

            if (items.get(position).getUid() == item.getUid()) {
                items.set(position, item);
            } else {
                items.add(position, item);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Removes only the first match. False animates a single removal at that position and true
     * refreshes everything. An unknown uid changes nothing and sends no notification.
     */
    public void removeItemByUid(int uid, boolean notifyChanged){

        int position = -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid() == uid) {
                position = i;
                break;
            }
        }

        if (position != -1){

            items.remove(position);

            if(!notifyChanged){
                notifyItemRemoved(position);
            }else {
                notifyDataSetChanged();
            }

        }

    }

    public void setAudioMuted(RecyclerView recyclerView, String state, boolean muted) {

        Log.i("AgoraAdapter", items.size()+"");
        // state must hold the uid as a decimal string, since Integer.valueOf throws
        // NumberFormatException otherwise.
        int uid = Integer.valueOf(state);
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (uid == items.get(i).getUid()) {
                items.get(i).setAudioMuted(muted);
                position = i;
                break;
            }
        }

        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Child index is the adapter position minus the first visible position, e.g. item 5
            // with item 3 first on screen is child 2. Rows off screen give null, and their icon
            // follows the stored flag on the next bind.
            View child = recyclerView.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
            if (child == null)
                return;
            ImageView imageView = (ImageView) child.findViewById(R.id.iv_muted);
            if (muted)
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to setAudioMuted only when muteAll is false, and does nothing otherwise.
     */
    public void setAudioMutedOnce(RecyclerView recyclerView, String state, boolean muted,boolean muteAll){
        if (!muteAll)
            setAudioMuted(recyclerView,state,muted);
    }

    public void setVideoMuted(RecyclerView recyclerView, String state, boolean muted){

        int uid = Integer.valueOf(state);
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (uid == items.get(i).getUid()) {
                // Writes the private field directly, since a nested class's private members are
                // reachable from the outer class.
                items.get(i).videoMuted = muted;
                position = i;
                break;
            }
        }

        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View child = recyclerView.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
            if (child == null)
                return;
            View childAt = child.findViewById(R.id.teacherMuteVedio);
            if (muted)
                childAt.setVisibility(View.VISIBLE);
            else
                childAt.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both sizes being 0 marks them as not yet captured.
        if (screenWidth == 0 && screenHeight == 0) {
            screenWidth = Utils.getDisplaySize(parent.getContext().getApplicationContext()).x;
            screenHeight = Utils.getDisplaySize(parent.getContext().getApplicationContext()).y;
            RecyclerView recyclerView = (RecyclerView) parent;
            containerHeight = recyclerView.getHeight();
            containerWidth = recyclerView.getWidth();
        }

        // With a null root the layout's own root params are dropped, so the container params set
        // in onBindViewHolder decide the size.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agora, null);
        return new AgoraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgoraViewHolder vh = (AgoraViewHolder) holder;

        AgoraItem agoraItem = items.get(position);
        SurfaceView surfaceView = agoraItem.getSurfaceView();
        // A View can have only one parent, so the surface is detached from its previous row first;
        // adding it while still attached would throw IllegalStateException.
        vh.surfaceContainer.removeAllViews();
        if (surfaceView != null && surfaceView.getParent() != null){
            ((ViewGroup)surfaceView.getParent()).removeView(surfaceView);
        }
        if (layoutMode == 1){

            ViewGroup.LayoutParams layoutParams = vh.surfaceContainer.getLayoutParams();
            // Width depends on the current count, e.g. a 1920-wide screen with 3 items gives 640
            // each. Rows keep their old width until they are bound again.
            layoutParams.width = screenWidth / getItemCount();
            layoutParams.height = screenHeight;
            if (surfaceView != null)
                vh.surfaceContainer.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        }else {

            ViewGroup.LayoutParams layoutParams = vh.surfaceContainer.getLayoutParams();
            layoutParams.width = containerWidth;
            // A container 800 high gives rows 200 high, so four rows fill it.
            layoutParams.height = containerHeight/4;
            if (surfaceView != null)
                vh.surfaceContainer.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        }

        // Icons are reset from the item flags on every bind, so a recycled row never keeps the
        // previous item's state, and changes made while a row was off screen appear here.
        if (agoraItem.isAudioMuted()){
            vh.audioMutedIcon.setVisibility(View.VISIBLE);
        }else
            vh.audioMutedIcon.setVisibility(View.GONE);

        if (agoraItem.isVideoMuted()){
            vh.videoMutedView.setVisibility(View.VISIBLE);
        }else
            vh.videoMutedView.setVisibility(View.GONE);



    }


    @Override
    public int getItemCount() {
        return items.size();
    }






    /**
     * State for one participant: its uid, its video surface and its mute flags. The adapter
     * matches and replaces entries by uid.
     */
    public static class AgoraItem {
        private int uid;
        private SurfaceView surfaceView;
        private boolean local;
        private boolean selected;
        private boolean audioMuted;
        private boolean videoMuted;
        private boolean speaking;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


        public boolean isAudioMuted() {
            return audioMuted;
        }

        public void setAudioMuted(boolean audioMuted) {
            this.audioMuted = audioMuted;
        }

        public boolean isVideoMuted() {
            return videoMuted;
        }

        public void setSpeaking(boolean speaking) {
            this.speaking = speaking;
        }

        public SurfaceView getSurfaceView() {
            return surfaceView;
        }

        public void setSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }
    }


    /**
     * Looks each view up once per inflated row and keeps the references for later binds.
     */
    static class AgoraViewHolder extends RecyclerView.ViewHolder {

        FrameLayout surfaceContainer;
        ImageView audioMutedIcon;
        View videoMutedView;

        Context context;

        AgoraViewHolder(View itemView) {
            super(itemView);
            surfaceContainer = (FrameLayout) itemView.findViewById(R.id.surfaceContainer);
            audioMutedIcon = (ImageView) itemView.findViewById(R.id.iv_muted);
            videoMutedView = itemView.findViewById(R.id.teacherMuteVedio);
            context = itemView.getContext();
        }

    }
}
