package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;

/**
 * One resource card. Clicks and focus changes are passed on to the listener the adapter supplied.
 */
public class ResourceMarketAdapter$ViewHolder extends RecyclerView.ViewHolder {
    OnItemClickListener listener;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.huoqu)
    TextView huoqu;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.item_view)
    ScaleLayout item_view;
    @BindView(R.id.cover)
    View cover;

    public ResourceMarketAdapter$ViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Fields are null until this bind runs, so nothing may touch them earlier in the
        // constructor.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.item_view)
    public void OnItemClick(View v) {
        // The tag is the adapter position stored at bind time. It must be an Integer before any
        // click can arrive.
        listener.onItemClick(v, (int) v.getTag());
    }

    /**
     * View.setBackground exists only from API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnFocusChange(R.id.item_view)
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            listener.onItemFocused(v);
            cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_selected_overlay));
            // Draws the focused card above its neighbours in the parent.
            v.bringToFront();
            FocusHelper.onFocusGained(v);
        } else {
            cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_unselected_overlay));
            FocusHelper.onFocusLost(v);
        }
    }
}
