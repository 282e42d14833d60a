package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.annotation.TargetApi;
import android.support.v7.widget.RecyclerView$ViewHolder;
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
 * Holder whose views ButterKnife injects in the constructor. The listener is stored first, so it
 * is ready before any event.
 */
public class MyResourceAdapter$ViewHolder extends RecyclerView$ViewHolder {
    OnItemClickListener listener;
    @BindView
    View cover;
    @BindView
    TextView content;
    @BindView
    ImageView image;
    @BindView
    ImageView top;
    @BindView
    TextView huoqu;
    @BindView
    TextView jiage;
    @BindView
    ScaleLayout item_view;

    public MyResourceAdapter$ViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.listener = onItemClickListener;
        ButterKnife.bind(this, view);
    }

    @OnClick
    public void OnItemClick(View view) {
        // The tag must be the Integer position set in onBindViewHolder. A missing tag throws on
        // unboxing.
        int position = (Integer) view.getTag();
        this.listener.onItemClick(view, position);
    }

    @OnFocusChange
    @TargetApi(16)
    public void onFocusChanged(View view, boolean isFocus) {
        // On focus gain, the listener is told, the cover is highlighted and the view is scaled. On
        // focus loss, only the cover and the scale revert.
        if (isFocus) {
            this.listener.onItemFocus(view);
            this.cover.setBackground(this.cover.getResources().getDrawable(R.drawable.shape_fouces_bg));
            FocusHelper.focus(view);
            return;
        }
        this.cover.setBackground(this.cover.getResources().getDrawable(R.drawable.shape_unfouces_bg));
        FocusHelper.unfocus(view);
    }

}
