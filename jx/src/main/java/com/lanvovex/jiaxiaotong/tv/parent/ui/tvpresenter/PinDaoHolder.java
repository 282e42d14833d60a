/*
 * Holds the title text, icon and root layout of one presenter list item; the constructor gives the
 * view to the base holder, then ButterKnife binds the three annotated fields from it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class PinDaoHolder extends com.open.androidtvwidget.leanback.mode.OpenPresenter.ViewHolder {
    @BindView(R.id.menu_title)
    TextView mTitle;
    @BindView(R.id.menu_icon)
    ImageView mIcon;
    @BindView(R.id.item_view)
    RelativeLayout item_view;

    public PinDaoHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
