/*
 * Binds each Live of the list to an item_live tile through LiveViewHolder, which looks up the four
 * views once per inflated row. onBindViewHolder fills the tile on each bind, and its click handler
 * forwards the bound position to the listener set by setOnItemClickListener. A listener may be set
 * at any time, since each click reads it when it fires.
 */
package com.talretix.tv.ui.live.adapter;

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
import com.talretix.tv.model.bean.Live;

import java.util.List;

/**
 * The live courses of one page as tiles: cover, "class--course" title, buyer count and, for a
 * course that is live now (live type 1), the "live" badge. A click goes to the fragment's listener.
 */
public class LiveAdapter extends RecyclerView.Adapter {
    private List<Live> lives;
    private Fragment fragment;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so changes to it show only after the caller notifies the
     * adapter.
     */
    public LiveAdapter(Fragment fragment, List<Live> lives) {
        this.fragment = fragment;
        this.lives = lives;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveViewHolder liveHolder = (LiveViewHolder) holder;
        Live live = lives.get(position);
        GlideImageLoader.displayWithPlaceholder(fragment, live.getPicture(), liveHolder.image, R.drawable.icon_h_default);
        liveHolder.title.setText(live.getClassName() + "--" + live.getMarketCourseName());
        // Only counts above 10000 collapse to the 1万+ text: 10000 shows "10000人购买", while 10001
        // shows "1万+人购买".
        liveHolder.count.setText(live.getBaseBuyerNum() > 10000 ? "1万+人购买" : live.getBaseBuyerNum() + "人购买");
        liveHolder.state.setVisibility(live.getLiveType() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // No AdapterView exists here, so null is passed. The position is the one
                    // captured at bind time, and getItemId gives the adapter default because no
                    // ids are defined.
                    onItemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return lives == null ? 0 : lives.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView count;
        View state;

        LiveViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            count = (TextView) itemView.findViewById(R.id.count);
            // Only the visibility of this view is changed, so it is kept as a plain View.
            state = itemView.findViewById(R.id.ll_state);
        }
    }
}
