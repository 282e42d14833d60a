/*
 * Reuses DefaultTvPresenter's card binding with its own layout, item_tv_my_resource, and then
 * shows or hides that layout's img_new_resource mark.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult.MyResourceEntity;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;

/**
 * Shows the user's own resources as resource cards, with the "new" mark on the ones not looked at.
 */
public class MyResourceItemPresenter extends DefaultTvPresenter {

    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_my_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder viewHolder, int position) {
        // The base binding runs first.
        super.onBindViewHolder(viewHolder, position);
        Object item = getItem(position);
        // The mark shows only for a MyResourceEntity whose getIsChaKan() is not 1, so 0 or any
        // other value counts as not looked at; other item types hide it.
        boolean unseen = item instanceof MyResourceEntity && ((MyResourceEntity) item).getIsChaKan() != 1;
        viewHolder.itemView.findViewById(R.id.img_new_resource).setVisibility(unseen ? View.VISIBLE : View.GONE);
    }
}
