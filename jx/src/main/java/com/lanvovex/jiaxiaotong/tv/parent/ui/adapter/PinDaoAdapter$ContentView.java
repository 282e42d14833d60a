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
 * Channel grid holder whose views ButterKnife injects in the constructor.
 */
public class PinDaoAdapter$ContentView extends RecyclerView$ViewHolder {
    OnItemClickListener listener;
    @BindView
    View cover;
    @BindView
    ImageView image;
    @BindView
    ScaleLayout item_view;
    @BindView
    TextView textView;

    public PinDaoAdapter$ContentView(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.listener = onItemClickListener;
        ButterKnife.bind(this, view);
    }

    @OnFocusChange
    @TargetApi(16)
    public void onFocusChanged(View view, boolean isFocus) {
        // On focus gain, the view is scaled before the listener is told. On focus loss, the
        // listener is not called.
        if (isFocus) {
            FocusHelper.focus(view);
            this.listener.onItemFocus(view);
            this.cover.setBackground(view.getResources().getDrawable(R.drawable.shape_fouces_bg));
            return;
        }
        FocusHelper.unfocus(view);
        this.cover.setBackground(view.getResources().getDrawable(R.drawable.shape_unfouces_bg));
    }

    @OnClick
    public void onItemClick(View view) {
        // The tag must be the Integer position from onBindViewHolder.
        this.listener.onItemClick(view, ((Integer) view.getTag()).intValue());
    }
}
