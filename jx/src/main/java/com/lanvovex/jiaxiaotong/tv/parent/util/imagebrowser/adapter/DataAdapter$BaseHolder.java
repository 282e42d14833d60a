/*
 * Base row holder for the image and text rows: it holds the profile and name views its binder
 * fills and shows one Data item's picture and name.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.data.Data;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DataAdapter$BaseHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.profile)
    protected CircleImageView profile;
    @BindView(R.id.name)
    protected TextView name;

    public DataAdapter$BaseHolder(View itemView) {
        super(itemView);
    }

    protected void bindData(Data data) {
        // The placeholder is built from the same URL, so each URL always gets the same grey shade.
        Picasso.with(itemView.getContext()).load(data.profileUrl).e().a(DataAdapter.createPlaceholder(data.profileUrl)).into(profile);
        name.setText(data.name);
    }
}
