/*
 * Holds the views of one resource item in a presenter list: layouts, images, text views, a
 * MarqueeView title and a plain unread marker view. The constructor passes the item view to the
 * base holder before ButterKnife binds the twelve annotated fields, so they are set once
 * construction returns.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.marqueeview.MarqueeView;

public class ResourceHolder extends com.open.androidtvwidget.leanback.mode.OpenPresenter.ViewHolder {
    @BindView(R.id.rl_xiazai_jiage)
    RelativeLayout rl_xiazai_jiage;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.huoqu)
    TextView huoqu;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.item_title)
    MarqueeView content;
    @BindView(R.id.menu_icon)
    ImageView image;
    @BindView(R.id.item_view)
    RelativeLayout item_view;
    @BindView(R.id.tv_unRead)
    View tv_unRead;
    @BindView(R.id.grade)
    TextView tv_nianji;
    @BindView(R.id.project)
    TextView tv_xueke;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;

    public ResourceHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
