/*
 * Turns comment entities into list rows. onCreateViewHolder inflates a row layout and wraps it in
 * the row view holder. onBindViewHolder fills the nickname, text, time, optional score with stars,
 * and avatar for the entity at that position. The owning fragment is kept by the base class and
 * supplies the context for image loading.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseRecyclerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult.PingLunEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceMarketPinLunFragment;

/**
 * Description: 评论Adapter
 */
public class PingLunAdapter extends BaseRecyclerAdapter<PingLunEntity> implements View.OnClickListener {

    /**
     * The fragment passed here is what getFragment returns when an avatar is loaded.
     */
    public PingLunAdapter(ResourceMarketPinLunFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PingLunAdapter$ViewHolder viewHolder = (PingLunAdapter$ViewHolder) holder;
        PingLunEntity pingLunEntity = getItem(position);
        viewHolder.name.setText(pingLunEntity.getNiCheng());
        viewHolder.content.setText(pingLunEntity.getPingLunNeiRong());
        viewHolder.time.setText(pingLunEntity.getPingLunShiJian());
        // A score above zero shows both the label and the stars. For example, 4 gives "4分" and
        // setStar(4). A score of zero or below hides both.
        int score = pingLunEntity.getZongPingFen();
        if (score > 0) {
            viewHolder.score.setText(score + "分");
            viewHolder.ratingbar.setStar(score);
            viewHolder.score.setVisibility(View.VISIBLE);
            viewHolder.ratingbar.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because recycled holders keep the state of the row they
            // showed before.
            viewHolder.score.setVisibility(View.GONE);
            viewHolder.ratingbar.setVisibility(View.GONE);
        }
        // A null avatar skips loading and shows the placeholder image instead.
        if (pingLunEntity.getTouXiang() != null) {
            // 2130837627: placeholder image shown while the avatar loads
            ImageLoader.load(getFragment().getApplicationContext(), pingLunEntity.getTouXiang(), 2130837627, viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageResource(2130837627);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler view adds the row itself; parent is passed
        // only for layout params.
        return new PingLunAdapter$ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2130968691, parent, false));
    }

    /**
     * Clicks on rows are not handled here.
     */
    @Override
    public void onClick(View v) {

    }
}
