/*
 * Lists comments on a resource from an ArrayList the adapter owns. The list starts empty, grows
 * through addItems and is emptied by clear, and each call notifies the RecyclerView of what
 * changed. Every row is inflated from item_comment into a BaseViewHolder whose bind fills the
 * name, text, time, score and avatar. Each row view also gets a PinLunFocusListener built from
 * this adapter, the parent and the holder. setListener stores a PinLunActionListener in a
 * package-visible field.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RatingBar;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论adapter
 */

public class ResourcePinLunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PingLunResult.PingLunEntity> items;
    /**
     * getItemViewType returns TYPE_HEADER for position 0 and TYPE_ITEM otherwise, but
     * onCreateViewHolder builds the same holder for both.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    PinLunActionListener listener;

    public ResourcePinLunAdapter() {
        items = new ArrayList<>();
    }

    /**
     * Every position is gone, so a full rebind is requested.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(PinLunActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends data after the current rows and announces only that range, so existing rows are not
     * rebound. With 5 rows and 3 new items, it reports an insert of 3 at position 5. A null data
     * throws NullPointerException at data.size() before anything is added.
     */
    public void addItems(List<PingLunResult.PingLunEntity> data) {
        int curSize = items.size();
        int newItems = data.size();
        this.items.addAll(data);
        this.notifyItemRangeInserted(curSize, newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets TYPE_HEADER; with 4 comments the types are 0, 1, 1 and 1.
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // position stays within items because getItemCount returns items.size().
        PingLunResult.PingLunEntity item = items.get(position);
        baseViewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the row view is created detached and the RecyclerView
        // attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
        BaseViewHolder holder = new BaseViewHolder(v);
        // The focus listener is attached to the row's root view, not a child, and receives the
        // adapter and parent along with the holder.
        v.setOnFocusChangeListener(new PinLunFocusListener(this, parent, holder));
        return holder;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.RelativeLayout)
        RelativeLayout mLayout;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.scoreTextView)
        TextView scoreTextView;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is set on each call because holders are reused for other comments.
         */
        public void bind(PingLunResult.PingLunEntity item) {
            name.setText(item.getNiCheng());
            content.setText(item.getPingLunNeiRong());
            time.setText(item.getPingLunShiJian());
            //评论分数
            int score = item.getZongPingFen();
            // A positive score such as 4 shows "4分" and calls setStar(4). Zero or a negative score
            // hides both the text and the rating bar.
            if (score > 0) {
                String text = score + "分";
                scoreTextView.setText(text);
                ratingbar.setStar(score);
                scoreTextView.setVisibility(View.VISIBLE);
                ratingbar.setVisibility(View.VISIBLE);
            } else {
                scoreTextView.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
            }
            String avatarUrl = item.getTouXiang();
            // Without an avatar URL the default image is set directly, replacing any avatar left
            // from an earlier comment.
            if (avatarUrl != null) {
                ImageLoader.load(avatarUrl, avatar, R.drawable.default_image_common, 100, 100);
            } else {
                avatar.setImageResource(R.drawable.default_image_common);
            }
        }
    }
}
