package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult$PingLunEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RatingBar;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

/**
 * One comment row. bind sets every text and visibility each time, so a recycled row shows nothing
 * from its previous item.
 */
class ResourcePinLunAdapter$BaseViewHolder extends RecyclerView.ViewHolder {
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

    public ResourcePinLunAdapter$BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(PingLunResult$PingLunEntity item) {
        name.setText(item.getNiCheng());
        content.setText(item.getPingLunNeiRong());
        time.setText(item.getPingLunShiJian());
        //评论分数
        int score = item.getZongPingFen();
        // A score of 0 or below hides both the text and the stars. A score of 4, for example,
        // shows "4分" and 4 stars.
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
        // With no avatar URL, no load is started.
        if (avatarUrl != null) {
            ImageLoader.load(avatarUrl, avatar, R.drawable.default_image_common, 100, 100);
        }
    }
}
